/*
 * Checks the market category screens against the stub server's marketPosts table: the community
 * tab's type grid, the list of one type's posts and how a row opens post details. The type ID and
 * infoType travel as intent extras from the grid to the list and on to details. The list is
 * checked for filtering by type and for paging of ten with pull-up for more. It must also leave
 * out unshelved and sold posts and accept an image string with a trailing comma.
 */
package thwy.cust.android.ui.CircleList;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import community.BoardTestCase;
import stub.server.Reply;
import thwy.cust.android.R;
import thwy.cust.android.ui.PostDetails.PostDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleListTest extends BoardTestCase {

    @Test
    public void marketTypeListsOnlyItsPostsAndOpensThem() throws Exception {
        ActivityController<Activity> main = communityTab("13800000001", "123456", 2);
        RecyclerView grid = main.get().findViewById(R.id.grid_circle_type);
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2));
        // Tapping the category cell only records an intent carrying type ID 72 and infoType 4, so
        // the test starts that intent itself to get the list screen.
        clickInRow(grid, "Books", R.id.ll_content);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("72", intent.getStringExtra("marketTypeId"));
        assertEquals(4, intent.getIntExtra("infoType", 0));
        Activity list = start(intent).get();
        assertEquals("Books", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shows(list, "Cookery books"));
        // A post of another type must not appear, which shows the list filters by marketTypeId.
        assertFalse(visibleTexts(list).contains("Oak bookshelf"));

        clickInRow(list.findViewById(R.id.recycler_view), "Cookery books", R.id.neighbour_layout);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("8002", details.getStringExtra("infoId"));
        // The details intent carries the post ID and passes infoType 4 on as Type.
        assertEquals(4, details.getIntExtra("Type", 0));
    }

    @Test
    public void theListIsPagedAndLeavesOutUnshelvedAndSoldPosts() throws Exception {
        // Thirteen extra posts of type 72, where post 5 is unshelved and post 6 sold out, so 11 of
        // them qualify; with the seeded post 8002 of the same type that gives the 12 expected
        // after paging.
        for (int i = 1; i <= 13; i++) {
            server.state().table("marketPosts").add(Reply.obj("ID", "66" + i, "CommunityID", "1001",
                    "UserID", "9002", "TypeID", "72", "Title", "Novel " + i, "Price", 5L,
                    "LastEditDate", String.format("2026-12-10 10:%02d:00", i), "Unshelve", i == 5, "SoldOut", i == 6));
        }
        signIn("13800000001", "123456");
        Activity list = start(new Intent(application(), CircleListActivity.class).putExtra("title", "Books")
                .putExtra("marketTypeId", "72").putExtra("infoType", 4)).get();
        // Waiting for the newest post means the first page has loaded before its size is checked.
        assertTrue(shows(list, "Novel 13"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds 10 of the 12 qualifying posts, and the pull-up below fetches the
        // remaining 2.
        assertEquals(10, rows.getAdapter().getItemCount());
        pullUp(list, R.id.refresh_layout);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 12));
    }

    /** An edited post keeps its one picture as "url," (what the posting screen sends); the list shows it. */
    @Test
    public void aPostWithOnePictureAndATrailingCommaIsListed() throws Exception {
        row("marketPosts", "ID", "8002").put("Images", "http://127.0.0.1:18080/UploadFiles/r1_a.jpg,");
        signIn("13800000001", "123456");
        Activity list = start(new Intent(application(), CircleListActivity.class).putExtra("title", "Books")
                .putExtra("marketTypeId", "72").putExtra("infoType", 4)).get();
        assertTrue(shows(list, "Cookery books"));
        // Splitting on the comma must yield one picture only, so the second picture slot stays
        // hidden instead of showing an empty entry.
        assertEquals(View.GONE, row(list.findViewById(R.id.recycler_view), "Cookery books")
                .findViewById(R.id.second_image_layout).getVisibility());
    }
}
