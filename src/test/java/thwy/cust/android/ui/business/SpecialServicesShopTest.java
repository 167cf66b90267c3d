/*
 * Drives the special-services screen through Robolectric against the test server, checking the
 * record the server stored and not only what the screen shows. The first test reaches the screen
 * from the main activity's shop tab and sends album picks back through the shadow activity's
 * result. It then submits, and uses the "mine" list's tap and long-press delete. The second test
 * opens the screen directly and checks the empty-content toast and the confirmation asked when no
 * images are attached. Both tests poll with waitFor because submits and list loads finish
 * asynchronously.
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import thwy.cust.android.R;
import thwy.cust.android.ui.PostDetails.PostDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialServicesShopTest extends ShopTests {

    /**
     * Writes a 40 by 30 PNG into the app's cache directory and returns its absolute path, so the
     * album result carries paths of real, decodable files; an existing file of that name is
     * overwritten.
     */
    private static String picture(String name) throws Exception {
        File file = new File(application().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void messageWithRoomMobileTitleContentAndImagesThenMineListDeleteAndDetail() throws Exception {
        Activity main = signInOwner().get();
        click(main, R.id.tv_shop);
        click(main, R.id.btn_special_services);
        Activity services = next(main).get();
        assertEquals(SpecialServicesActivity.class, services.getClass());
        // The mobile field starts filled with the signed-in account's number, and the room label
        // is non-empty, so a room was preselected.
        assertEquals("13800000001", text(services, R.id.et_mobile));
        assertTrue(text(services, R.id.tv_room_sign).length() > 0);

        // the room list offers the bound rooms
        click(services, R.id.tv_room_sign);
        // The room chooser is a support AlertDialog; polling until its list holds exactly one
        // entry checks that it offers the single bound room, and it is dismissed so later
        // getLatestDialog calls find the image sheet instead.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 1));
        ShadowDialog.getLatestDialog().dismiss();

        // two images from the album
        RecyclerView images = services.findViewById(R.id.rv_images);
        // The last row of the image grid is the add tile; tapping it opens the sheet whose album
        // button starts the picker for a result.
        row(images, count(images) - 1).findViewById(R.id.iv_image).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(services).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("a.png"));
        picked.add(picture("b.png"));
        // The picked paths come back under the "select_result" extra, and the grid then grows from
        // the lone add tile to three rows.
        shadowOf(services).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertTrue(waitFor(() -> count(images) == 3)); // two images and the add tile

        type(services, R.id.et_title, "Air conditioner");
        type(services, R.id.et_content, "Please service the air conditioner");
        click(services, R.id.btn_submit);
        // Submitting is asynchronous, so the test polls the server table until the row with this
        // title appears.
        assertTrue(waitFor(() -> server.state().find("specialServices", "Title", "Air conditioner") != null));
        Map<String, Object> saved = server.state().find("specialServices", "Title", "Air conditioner");
        assertEquals("100101", String.valueOf(saved.get("RoomID")));
        // The images are stored as one comma-joined string, so two picks give two parts.
        assertEquals(2, String.valueOf(saved.get("Images")).split(",").length);

        // then "mine": the new message and the earlier one
        RecyclerView mine = services.findViewById(R.id.rv_my_services);
        assertTrue(waitFor(() -> count(mine) == 2));
        row(mine, 0).findViewById(R.id.ll_content).performClick();
        assertEquals(PostDetailsActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
        // A long press on the second row asks for confirmation, and the positive button deletes
        // it; the poll expects record SS1 gone on the server and the list down to one row.
        row(mine, 1).findViewById(R.id.ll_content).performLongClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> server.state().find("specialServices", "ID", "SS1") == null && count(mine) == 1));
    }

    @Test
    public void contentIsRequiredAndNoImagesAsksFirst() throws Exception {
        signInOwner();
        Activity services = open(SpecialServicesActivity.class).get();
        // The first submit has empty content, so it is refused with a toast.
        click(services, R.id.btn_submit);
        assertTrue(toastSays("请输入内容"));
        type(services, R.id.et_content, "Lift is noisy");
        click(services, R.id.btn_submit);
        // With content but no images, submit shows a dialog first, and only its positive button
        // goes on to send.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> server.state().find("specialServices", "Content", "Lift is noisy") != null));
        // No title was typed, so the stored record carries a default title.
        assertNotNull(server.state().find("specialServices", "Title", "特约服务留言"));
    }
}
