/*
 * Checks the complaint flow end to end against the stub server. From the signed-in home tab the
 * test opens the complaint list, adds a complaint for the single house, attaches an album picture
 * and submits. It then reads the stored incident back from server state and expects the list to
 * grow from one row to two after resuming. A second test submits with empty content and then with
 * an emptied phone field, expecting one toast for each while the incidents table keeps its size.
 */
package thwy.cust.android.ui.Repair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.ui.Allwork.ComplaintListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ComplaintTest extends ServiceTestCase {

    @Test
    public void filesComplaintForPickedHouseWithImageAndListsIt() throws Exception {
        ActivityController<Activity> main = home();
        ActivityController<Activity> complaints = open(main.get(), R.id.bt_request);
        assertTrue(complaints.get() instanceof ComplaintListActivity);
        assertTrue(waitFor(() -> rows(complaints.get()) == 1));
        ActivityController<Activity> complaint = open(complaints.get(), R.id.add_button);
        assertTrue(complaint.get() instanceof ComplaintActivity);
        // Stopping the list here lets the later restart().resume() replay the lifecycle it goes
        // through on return, which is when the second row is expected.
        complaints.pause().stop();

        click(complaint.get(), R.id.tv_select_house);
        Dialog dialog = shownDialog();
        ListView houses = dialog.findViewById(R.id.lv_view);
        assertTrue(waitFor(() -> houses.getAdapter().getCount() == 1));
        // The house dialog is a plain ListView, so the test builds the view for row 0 and fires
        // the item click directly; the dialog must be closed after the pick.
        houses.performItemClick(houses.getAdapter().getView(0, null, houses), 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals("Garden Court 1-1-101", text(complaint.get().getWindow().getDecorView(), R.id.tv_select_house));
        type(complaint.get(), R.id.et_content, "Music from the club every night");
        attachImage(complaint.get(), R.id.rv_image);
        click(complaint.get(), R.id.btn_submit);
        assertTrue(waitFor(() -> complaint.get().isFinishing()));

        Map<String, Object> incident = server.state().find("incidents", "IncidentContent", "Music from the club every night");
        // The complaint screen stores IsTousu as "1", while RepairTest expects "0" in the same
        // field for a repair.
        assertEquals("1", State.str(incident, "IsTousu"));
        assertEquals("100101", State.str(incident, "RoomID"));
        assertEquals("13800000001", State.str(incident, "Phone"));
        assertTrue(State.str(incident, "IncidentImgs").contains("/UploadFiles/"));
        complaints.restart().resume();
        assertTrue(waitFor(() -> rows(complaints.get()) == 2));
    }

    @Test
    public void refusesEmptyContentAndEmptyPhone() throws Exception {
        home();
        ActivityController<Activity> complaint = start(new Intent(application(), ComplaintActivity.class));
        // Counting rows before the submits lets the final check prove that neither refused submit
        // reached the server.
        int before = server.state().table("incidents").size();
        click(complaint.get(), R.id.btn_submit);
        assertEquals("请输入报事内容", latestToast());
        type(complaint.get(), R.id.et_content, "Noise");
        type(complaint.get(), R.id.et_mobile, "");
        click(complaint.get(), R.id.btn_submit);
        assertEquals("请输入联系电话", latestToast());
        // Settling gives any stray request time to arrive before the table size is compared.
        settle(300);
        assertEquals(before, server.state().table("incidents").size());
    }
}
