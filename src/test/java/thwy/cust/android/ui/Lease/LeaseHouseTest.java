/*
 * Drives the lease tab under Robolectric against the test server: opening a listing's detail, its
 * banner images and the call to its owner, publishing a listing with album or camera images, the
 * publish screen's refusals, and the publishing history. Every test first calls openTab, which
 * stores the main activity and the lease tab's view in fields that detail, publishScreen and the
 * pull-to-refresh gesture read. Screens started by a tap are not run on their own: each started
 * intent is taken from the shadow and started here, and results such as the picked city or images
 * are handed back with receiveResult.
 */
package thwy.cust.android.ui.Lease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import lease.LeaseTestCase;
import storage.StoragePaths;
import thwy.cust.android.R;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.utils.PictureViewActivity;
import thwy.cust.android.ui.utils.PictureViewTest;
import thwy.cust.android.view.customBanner.CBLoopViewPager;
import thwy.cust.android.view.customBanner.ConvenientBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

public class LeaseHouseTest extends LeaseTestCase {

    /**
     * Set by openTab; null until then, so every test must call openTab before using the helpers
     * below.
     */
    private Activity main;
    /**
     * Root view of the lease tab's fragment, where the list, the publish button and the refresh
     * layout are looked up.
     */
    private View tab;

    /**
     * The signed-in main activity and its lease tab are kept in fields for the helpers and the
     * later steps of the test.
     */
    private void openTab(String mobile, String password) throws Exception {
        main = signIn(mobile, password).get();
        tab = leaseTab(main).getView();
    }

    /** Opens the detail of the listed house with the title. */
    private Activity detail(String title) throws Exception {
        ListView list = tab.findViewById(R.id.lv_lease);
        // The title must be listed, since its index in the shown titles is used as the row
        // position.
        int position = titles(list).indexOf(title);
        // The same number serves as position and row id, and the row's view comes straight from
        // the adapter so the click reaches the list's item listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Activity detail = next(main).get();
        // The detail counts as loaded once the amount text is non-empty; the texts checked after
        // this are read only then.
        assertTrue(waitFor(() -> ((TextView) detail.findViewById(R.id.tv_amount)).length() > 0));
        return detail;
    }

    /** Opens the publish screen from the lease tab. */
    private Activity publishScreen() throws Exception {
        // On the lease tab this view opens the publish screen, which the type check below
        // confirms.
        tab.findViewById(R.id.tv_retry).performClick();
        Activity send = next(main).get();
        assertTrue(send instanceof LeaseHouseSendActivity);
        return send;
    }

    @Test
    public void detailShowsListingOpensImagesAndCallsOwner() throws Exception {
        openTab("13800000001", "123456");
        Activity detail = detail("Sunny two-room flat");
        assertTrue(texts(detail.findViewById(android.R.id.content)).containsAll(Arrays.asList("[Sichuan/Chengdu]",
                "Garden Court", "1800元/月", "项目位置：Building 1, 1-1-101", "二室一厅", "86.5㎡", "1层", "13800000001")));

        // The banner's inner pager is taken so a tap can be sent to a real page.
        CBLoopViewPager pager = ((ConvenientBanner<?>) detail.findViewById(R.id.convenientBanner)).getViewPager();
        // Moving one page on without smooth scrolling leaves the pager on a settled page before
        // the tap.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, which starts the picture viewer
        // for the page shown.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 20, 0));
        Intent picture = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), picture.getComponent().getClassName());
        // The Path extra carries the image address that the viewer loads.
        assertEquals("http://127.0.0.1:18080/UploadFiles/r1_b.jpg", picture.getStringExtra("Path"));
        Activity view = start(picture).get();
        // The viewer is started by hand, and the test passes only once PictureViewTest sees its
        // image loaded.
        assertTrue(waitFor(() -> PictureViewTest.loaded(PictureViewTest.image(view))));

        // Tapping the phone row first asks for confirmation in an alert dialog; only its positive
        // button leads to the call.
        click(detail, R.id.ll_phone);
        AlertDialog dialog = (AlertDialog) getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call intent is awaited, since it is not started at once on confirming.
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the listing's mobile, the same number shown on the detail.
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void detailWithoutMobileCannotCall() throws Exception {
        openTab("13800000001", "123456");
        Activity detail = detail("River Park one room");
        click(detail, R.id.ll_phone);
        assertEquals("电话号码不存在", latestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /** Picks the city in the city picker the publish screen opens, in its select mode. */
    private void pickCity(Activity send, String city) throws Exception {
        // The city row starts the city picker; its IsSelect extra must be true so the picker
        // returns a city instead of acting on it.
        click(send, R.id.rl_city);
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("IsSelect", false));
        Activity picker = start(pick).get();
        assertTrue(picker instanceof SelectCityActivity);
        // The city's text is tapped once it appears, and the picker finishes itself with its
        // result.
        assertTrue(waitFor(() -> tapText(picker.getWindow().getDecorView(), city)));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered back to the publish screen as its
        // activity result.
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the add tile of the image grid and then a button of the picker popup. */
    @SuppressWarnings("unchecked")
    private Intent pickImages(Activity send, int button) {
        RecyclerView grid = send.findViewById(R.id.rv_image);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A holder of view type 0 is built and bound to the last position, where the grid keeps
        // its add tile, so the tile's click listener is set up.
        RecyclerView.ViewHolder addTile = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(addTile, adapter.getItemCount() - 1);
        addTile.itemView.findViewById(R.id.iv_image).performClick();
        // The tile opens a popup; its content view holds the album and camera buttons that button
        // names.
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        // The intent the chosen button started, for the album picker or the camera.
        return shadowOf(send).getNextStartedActivity();
    }

    /**
     * Writes an 8 by 8 JPEG at quality 90 under the app's file dir and returns its absolute path,
     * giving the screens real image files to read.
     */
    private static String imageFile(String name) throws Exception {
        File file = new File(StoragePaths.getFileDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void publishesListingWithImagesThatShowsInTheTab() throws Exception {
        openTab("13800000001", "123456");
        Activity send = publishScreen();
        type(send, R.id.et_nickname, "Wang Lei");
        click(send, R.id.rb_man);
        pickCity(send, "Chongqing");
        type(send, R.id.et_addr, "Tower 1, 1-2-601");
        type(send, R.id.et_mobile, "13700000002");

        Intent album = pickImages(send, R.id.btn_album);
        // The album result lists the chosen paths under select_result; both files are written
        // first so they exist.
        Intent chosen = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(imageFile("a.jpg"), imageFile("b.jpg"))));
        shadowOf(send).receiveResult(album, Activity.RESULT_OK, chosen);
        RecyclerView grid = send.findViewById(R.id.rv_image);
        // Two chosen images plus the add tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());

        click(send, R.id.btn_submit);
        // The screen finishes only after the server accepts the listing.
        assertTrue(waitFor(send::isFinishing));
        assertEquals("提交成功，请保持电话畅通，经纪人稍后将会联系您", latestToast());
        // The new row is looked up in the server's rentals table by the contact name typed above.
        Map<String, Object> row = server.state().find("rentals", "LinkMan", "Wang Lei");
        assertNotNull(row);
        // The typed fields, the picked city and the chosen sex are stored next to the signed-in
        // user's id and community id.
        assertEquals(Arrays.asList("9001", "1001", "租售", "男", "Chongqing", "Tower 1, 1-2-601", "13700000002"),
                Arrays.asList(row.get("UserId"), row.get("CommunityId"), row.get("BussType"), row.get("Sex"),
                        row.get("City"), row.get("Address"), row.get("Mobile")));
        // Img holds the uploaded images as one comma-separated value, so two parts mean both
        // images were sent.
        assertEquals(2, row.get("Img").toString().split(",").length);

        View refresh = tab.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // A 200 pixel downward drag, from y 100 to y 300, pulls the tab's list to refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300, 0));
        ListView list = tab.findViewById(R.id.lv_lease);
        // The new listing's title is its city and address joined by a space.
        assertTrue(waitFor(() -> titles(list).contains("Chongqing Tower 1, 1-2-601")));
    }

    @Test
    public void publishesWithACameraImage() throws Exception {
        openTab("13800000001", "123456");
        Activity send = publishScreen();
        // The camera button starts an image-capture intent.
        Intent camera = pickImages(send, R.id.btn_camera);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result carries no data, so the picture file is written in the file dir before
        // the result is delivered.
        imageFile("image.jpg");
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView grid = send.findViewById(R.id.rv_image);
        // One captured image plus the add tile make 2 items.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2));
    }

    @Test
    public void publishRefusesListingWithoutNameCityOrMobile() throws Exception {
        openTab("13800000001", "123456");
        Activity send = publishScreen();
        // Each submit is refused for the first missing field, in order: name, then city, then
        // mobile.
        click(send, R.id.btn_submit);
        assertEquals("姓名不能空", latestToast());
        type(send, R.id.et_nickname, "Wang Lei");
        click(send, R.id.btn_submit);
        assertEquals("请选择所在城市", latestToast());
        pickCity(send, "Chengdu");
        type(send, R.id.et_addr, "Building 2, 2-1-101");
        click(send, R.id.btn_submit);
        // The last refusal shows after a pause, so the test settles before reading the toast.
        settle(500);
        assertEquals("联系电话不能为空", latestToast());
        // The seeded table has 3 rentals; the count staying at 3 shows no refused submit reached
        // the server.
        assertEquals(3, server.state().table("rentals").size());

        type(send, R.id.et_mobile, "13700000002");
        // Removing the signed-in user's server record makes the server refuse an otherwise
        // complete listing.
        server.state().table("users").remove(server.state().find("users", "Id", "9001"));
        click(send, R.id.btn_submit);
        assertTrue(waitFor(() -> "用户不存在".equals(latestToast())));
        assertEquals(3, server.state().table("rentals").size());
        // A refused listing leaves the publish screen open.
        assertTrue(!send.isFinishing());
    }

    @Test
    public void historyListsTheUsersOwnListings() throws Exception {
        openTab("13800000001", "123456");
        Activity send = publishScreen();
        // On the publish screen the same view id opens the history of the user's own listings.
        click(send, R.id.tv_retry);
        Activity history = next(send).get();
        assertTrue(history instanceof LeaseHouseSendHistoryActivity);
        ListView list = history.findViewById(R.id.lv_history);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > 0));
        // Only one of the listings on the tab belongs to this user, so the history shows just that
        // one.
        assertEquals(Arrays.asList("Sunny two-room flat"), titles(list));
        assertTrue(texts(list).containsAll(Arrays.asList("Garden Court 二室一厅", "1800元/月")));
    }
}
