/*
 * Drives the market posting screen and checks the marketPosts row the stub server stores. The
 * screen is reached from the community tab's post button, or from my posts for editing. pickType
 * and addPictures mimic the user's taps: the type dialog, and the add tile's popup leading to the
 * image selector, whose result the test delivers as select_result paths. The tests cover a new
 * post, the camera path and the nine-picture cap, the refusals made before any upload, a blank
 * price, and editing.
 */
package thwy.cust.android.ui.Posting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import community.BoardTestCase;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import storage.StoragePaths;
import thwy.cust.android.R;
import thwy.cust.android.ui.MyPost.MyPostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostingTest extends BoardTestCase {

    /** Picks the market type in the type dialog, as the user taps it. */
    private static void pickType(Activity posting, String name) {
        // The latest alert dialog is the type dialog, and the wait lets its list fill before the
        // named row is tapped.
        click(posting, R.id.tv_marketType_posting);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_type);
        assertTrue(waitFor(() -> types.getAdapter().getItemCount() > 0));
        row(types, name).findViewById(R.id.ll_content).performClick();
        settle(50);
    }

    /** Adds pictures through the add tile, the album button and the image selector. */
    private static void addPictures(Activity posting, String... paths) {
        RecyclerView grid = posting.findViewById(R.id.rl_pic);
        // Measuring and laying out the grid at a fixed size creates its tiles, so getChildAt can
        // reach them.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        // The last tile is the add tile, since the grid ends with it while there is still room for
        // more pictures.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_album).performClick();
        // The album button starts the multi-image selector, and its launch is answered here
        // instead of being run.
        Intent selector = shadowOf(posting).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        shadowOf(posting).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
        settle(50);
    }

    @Test
    public void postToTheMarketShowsTheNewPostInTheCommunityTab() throws Exception {
        ActivityController<Activity> main = communityTab("13800000001", "123456", 2);
        click(main.get(), R.id.tv_post);
        // The posting screen is started for a result, and the intent is kept so the result can
        // later be handed back to the main screen.
        Intent intent = shadowOf(main.get()).peekNextStartedActivityForResult().intent;
        Activity posting = next(main.get()).get();
        type(posting, R.id.et_title, "Standing lamp");
        type(posting, R.id.et_content, "Brass, works well.");
        type(posting, R.id.et_seller_man, "Li Ming");
        type(posting, R.id.et_originalPrice_posting, "300");
        type(posting, R.id.et_price_posting, "80");
        pickType(posting, "Furniture");
        click(posting, R.id.tv_quality_posting);
        ListView qualities = shadowOf(application()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.title_list);
        // Picks the second quality entry; the test then expects the stored quality to equal
        // whatever label the screen shows.
        qualities.performItemClick(null, 1, 1);
        addPictures(posting, picture("lamp1.jpg"), picture("lamp2.jpg"));
        click(posting, R.id.tv_commit);
        assertTrue(waitFor(posting::isFinishing));

        Map<String, Object> post = row("marketPosts", "Title", "Standing lamp");
        assertEquals("9001", post.get("UserID"));
        // Furniture is stored as type 71, and both prices are stored as longs.
        assertEquals("71", post.get("TypeID"));
        assertEquals(80L, post.get("Price"));
        assertEquals(300L, post.get("OriginalPrice"));
        assertEquals(((android.widget.TextView) posting.findViewById(R.id.tv_quality_posting)).getText().toString(),
                post.get("Quality"));
        // Two comma-separated image addresses, one for each picked picture.
        assertEquals(2, post.get("Images").toString().split(",").length);
        // Handing back RESULT_OK makes the community tab show the new post.
        shadowOf(main.get()).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(shows(main.get(), "Standing lamp"));
    }

    @Test
    public void cameraPictureAndAtMostNinePictures() throws Exception {
        ActivityController<Activity> main = communityTab("13800000001", "123456", 2);
        click(main.get(), R.id.tv_post);
        Activity posting = next(main.get()).get();
        RecyclerView grid = posting.findViewById(R.id.rl_pic);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        // With no pictures yet, the only tile is the add tile.
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        shadowOf(application()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(posting).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The captured picture is read from image.jpg in the app's file directory, so a picture is
        // copied there before the camera result is delivered.
        java.nio.file.Files.copy(java.nio.file.Paths.get(picture("shot.jpg")),
                java.nio.file.Paths.get(StoragePaths.getFileDir(), "image.jpg"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(posting).receiveResult(camera, Activity.RESULT_OK, null);
        // One picture plus the add tile.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2));

        // The grid is laid out again because the adapter changed, so the add tile, now at index 1,
        // exists as a child.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        shadowOf(application()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_album).performClick();
        Intent selector = shadowOf(posting).getNextStartedActivity();
        // Room for 8 more: the selector is asked for no more.
        assertEquals(8, selector.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> eight = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            eight.add(picture("p" + i + ".jpg"));
        }
        shadowOf(posting).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", eight));
        settle(50);
        // Nine pictures and no add tile left.
        assertEquals(9, grid.getAdapter().getItemCount());
    }

    @Test
    public void requiredFieldsAreCheckedBeforeAnyUpload() throws Exception {
        ActivityController<Activity> main = communityTab("13800000001", "123456", 2);
        click(main.get(), R.id.tv_post);
        Activity posting = next(main.get()).get();
        type(posting, R.id.et_title, "Desk");
        type(posting, R.id.et_content, "Pine desk.");
        type(posting, R.id.et_originalPrice_posting, "100");
        pickType(posting, "Furniture");
        click(posting, R.id.tv_commit);
        // The missing seller is refused before anything is sent.
        assertEquals("请填写销售公司/个人", latestToast());
        type(posting, R.id.et_seller_man, "Li Ming");
        click(posting, R.id.tv_commit);
        // The wait gives any request time to arrive, so the absent row shows that nothing was
        // posted.
        settle(300);
        // No pictures: nothing is sent.
        assertNull(row("marketPosts", "Title", "Desk"));
        assertTrue(!posting.isFinishing());
        // With pictures, a post without a title is still refused before any upload.
        type(posting, R.id.et_title, "");
        addPictures(posting, picture("desk.jpg"));
        click(posting, R.id.tv_commit);
        settle(300);
        // The uploads scratch list stays empty, which shows the title check runs before any
        // picture is uploaded.
        assertTrue(server.state().scratch("uploads").isEmpty());
        assertTrue(!posting.isFinishing());
    }

    @Test
    public void blankPriceIsPostedAsNegotiable() throws Exception {
        ActivityController<Activity> main = communityTab("13800000001", "123456", 2);
        click(main.get(), R.id.tv_post);
        Activity posting = next(main.get()).get();
        type(posting, R.id.et_title, "Garden chairs");
        type(posting, R.id.et_content, "Two chairs.");
        type(posting, R.id.et_seller_man, "Li Ming");
        type(posting, R.id.et_originalPrice_posting, "200");
        pickType(posting, "Furniture");
        addPictures(posting, picture("chairs.jpg"));
        click(posting, R.id.tv_commit);
        assertTrue(waitFor(posting::isFinishing));
        // A blank price field is stored as 0.
        assertEquals(0L, row("marketPosts", "Title", "Garden chairs").get("Price"));
    }

    @Test
    public void editingFromMyPostsChangesThePost() throws Exception {
        signIn("13800000001", "123456");
        Activity myPosts = start(new Intent(application(), MyPostActivity.class)).get();
        RecyclerView list = myPosts.findViewById(R.id.recycler_view);
        // The signed-in user has exactly one post listed, and tapping it opens the posting screen
        // filled with that post.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        clickInRow(list, "Cookery books", R.id.ll_content);
        Activity posting = next(myPosts).get();
        // The form fills after the screen opens, so the test waits for the content before checking
        // the fields.
        assertTrue(waitFor(() -> "Three books, like new.".equals(
                ((android.widget.TextView) posting.findViewById(R.id.et_content)).getText().toString())));
        assertEquals("90", ((android.widget.TextView) posting.findViewById(R.id.et_originalPrice_posting)).getText().toString());
        type(posting, R.id.et_title, "Cookery books, set of three");
        type(posting, R.id.et_price_posting, "30");
        type(posting, R.id.et_seller_man, "Li Ming");
        addPictures(posting, picture("books.jpg"));
        click(posting, R.id.tv_commit);
        assertTrue(waitFor(posting::isFinishing));
        // The edit updates the existing post 8002 rather than adding a new one, and its type stays
        // 72 because no type was picked.
        Map<String, Object> post = row("marketPosts", "ID", "8002");
        assertEquals("Cookery books, set of three", post.get("Title"));
        assertEquals(30L, post.get("Price"));
        assertEquals("72", post.get("TypeID"));
        // The new picture's address begins with the stub server's address, so the picture was
        // uploaded.
        assertTrue(post.get("Images").toString().startsWith("http://127.0.0.1:18080/"));
    }
}
