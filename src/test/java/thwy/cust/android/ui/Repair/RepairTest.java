/*
 * Tests the repair screen against the stub server. The cases are a house repair with a picture
 * started from the all-work list, a public-area entry stored with RoomID "0", and a public-area
 * type that offers community regions. Further cases add a camera photo to the image grid and check
 * that a visit time within half an hour or blank content is refused. Each test starts from home(),
 * so a signed-in owner with a chosen house is in place. Each stored incident is looked up in
 * server state by its content text.
 */
package thwy.cust.android.ui.Repair;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairTest extends ServiceTestCase {

    @Test
    public void reportsRepairForHouseWithImageAndListsIt() throws Exception {
        ActivityController<Activity> main = home();
        ActivityController<Activity> works = open(main.get(), R.id.btn_propert_repair);
        assertTrue(works.get() instanceof AllworkActivity);
        // The seeded owner's work list starts with four rows, so a fifth row shows that the submit
        // was stored.
        assertTrue(waitFor(() -> rows(works.get()) == 4));
        ActivityController<Activity> repair = open(works.get(), R.id.add_button);
        assertTrue(repair.get() instanceof RepairActivity);
        works.pause().stop();

        click(repair.get(), R.id.tv_house);
        // Options match by substring, so "1-1-101" selects the entry that tv_house then shows as
        // "Garden Court 1-1-101".
        pickOption("1-1-101");
        assertEquals("Garden Court 1-1-101", text(repair.get().getWindow().getDecorView(), R.id.tv_house));
        type(repair.get(), R.id.et_content, "Bathroom fan is broken");
        attachImage(repair.get(), R.id.rv_image);
        // One picture gives two items because the grid keeps its add tile as the last item, and
        // that tile is the one addImageFrom taps.
        assertEquals(2, list(repair.get(), R.id.rv_image).getAdapter().getItemCount());
        click(repair.get(), R.id.btn_submit);
        assertTrue(waitFor(() -> repair.get().isFinishing()));

        Map<String, Object> incident = server.state().find("incidents", "IncidentContent", "Bathroom fan is broken");
        assertEquals("100101", State.str(incident, "RoomID"));
        assertEquals("0", State.str(incident, "IsTousu"));
        assertEquals("13800000001", State.str(incident, "Phone"));
        assertTrue(State.str(incident, "IncidentImgs").contains("/UploadFiles/"));
        works.restart().resume();
        assertTrue(waitFor(() -> rows(works.get()) == 5));
        // The new report is at position 0, so the list is expected to show the newest entry first.
        assertEquals("Bathroom fan is broken", text(row(works.get(), R.id.recycler_view, 0), R.id.tv_content));
    }

    @Test
    public void publicAreaEntryReportsWithoutRoom() throws Exception {
        home();
        ActivityController<Activity> repair = start(new Intent(application(), RepairActivity.class)
                .putExtra(RepairActivity.mType, "新建物业报事"));
        click(repair.get(), R.id.tv_house);
        pickOption("公区报事");
        type(repair.get(), R.id.et_content, "Lift is noisy");
        click(repair.get(), R.id.btn_submit);
        assertTrue(waitFor(() -> repair.get().isFinishing()));
        Map<String, Object> incident = server.state().find("incidents", "IncidentContent", "Lift is noisy");
        // A public-area report carries RoomID "0" and keeps only the customer id, which is 5001
        // for the seeded owner.
        assertEquals("0", State.str(incident, "RoomID"));
        assertEquals("5001", State.str(incident, "CustID"));
    }

    @Test
    public void publicAreaTypePicksACommunityRegion() throws Exception {
        home();
        ActivityController<Activity> repair = start(new Intent(application(), RepairActivity.class)
                .putExtra(RepairActivity.mType, "新建公区报事"));
        click(repair.get(), R.id.tv_house);
        pickOption("Underground car park");
        assertEquals("Underground car park", ((TextView) repair.get().findViewById(R.id.tv_house)).getText().toString());
    }

    @Test
    public void addsAPhotoTakenWithTheCamera() throws Exception {
        home();
        ActivityController<Activity> repair = start(new Intent(application(), RepairActivity.class)
                .putExtra(RepairActivity.mType, "新建物业报事"));
        // Choosing the camera source returns the pending for-result request, and the test then
        // acts as the camera app.
        ShadowActivity.IntentForResult camera = addImageFrom(repair.get(), R.id.rv_image, R.id.btn_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // An 8 by 8 RGB image is encoded as JPEG and written to the file named in the request's
        // EXTRA_OUTPUT URI, which is the place the request asked the camera to fill.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Files.write(new File(output.getPath()).toPath(), photo.toByteArray());
        // The result carries no data intent, as when a camera only writes the output file, so the
        // grid gains its second item from the file alone.
        shadowOf(repair.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> list(repair.get(), R.id.rv_image).getAdapter().getItemCount() == 2));
    }

    @Test
    public void refusesVisitTimeWithinHalfAnHourAndEmptyContent() throws Exception {
        home();
        ActivityController<Activity> repair = start(new Intent(application(), RepairActivity.class)
                .putExtra(RepairActivity.mType, "新建物业报事"));
        int before = server.state().table("incidents").size();
        type(repair.get(), R.id.et_content, "Window is cracked");
        // Ten minutes ahead falls inside the half-hour limit, so this submit must be refused; the
        // second attempt uses forty minutes ahead, which passes the time check.
        type(repair.get(), R.id.tv_select_time, DateUtils.formatTime(System.currentTimeMillis() + 10 * 60000L, "yyyy-MM-dd HH:mm:ss"));
        click(repair.get(), R.id.btn_submit);
        assertEquals("要求处理时间为半小时之后", latestToast());
        type(repair.get(), R.id.tv_select_time, DateUtils.formatTime(System.currentTimeMillis() + 40 * 60000L, "yyyy-MM-dd HH:mm:ss"));
        // A single space must count as empty content, so the second refusal comes from the content
        // check once the time is valid.
        type(repair.get(), R.id.et_content, " ");
        click(repair.get(), R.id.btn_submit);
        assertEquals("请输入报事内容", latestToast());
        settle(300);
        // Because the screen stays open and the table size is unchanged, neither refused submit
        // was sent.
        assertFalse(repair.get().isFinishing());
        assertEquals(before, server.state().table("incidents").size());
    }
}
