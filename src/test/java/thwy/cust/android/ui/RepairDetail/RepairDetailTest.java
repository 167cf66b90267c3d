/*
 * Checks the repair detail screen using incidents seeded on the stub server. detail() signs in,
 * starts the screen for an incident id and waits until the schedule list has rows. The tests read
 * the header texts and the three-row timeline, open the image pager on the second picture and
 * confirm a call to the first worker. They also confirm a cancellation, which succeeds for
 * incident 8001 and is refused with a toast for the finished incident 8003.
 */
package thwy.cust.android.ui.RepairDetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;


import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.ui.Repair.ServiceTestCase;
import thwy.cust.android.view.PictureViewer.ImagePagerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairDetailTest extends ServiceTestCase {

    private ActivityController<Activity> detail(String incidentId) throws Exception {
        home();
        ActivityController<Activity> detail = start(new Intent(application(), RepairDetailActivity.class)
                .putExtra(RepairDetailActivity.IncidentId, incidentId));
        // Tests read the screen only once the schedule list has at least one row.
        assertTrue(waitFor(() -> list(detail.get(), R.id.rv_schedule).getAdapter().getItemCount() > 0));
        return detail;
    }

    @Test
    public void showsTimelineAndImagesInThePager() throws Exception {
        String images = "http://127.0.0.1:18080/UploadFiles/a.jpg,http://127.0.0.1:18080/UploadFiles/b.jpg";
        // Two comma-separated URLs are put on the seeded incident before the screen opens, so the
        // image grid is expected to hold two items.
        server.state().find("incidents", "IncidentID", "8002").put("IncidentImgs", images);
        ActivityController<Activity> detail = detail("8002");
        View root = detail.get().getWindow().getDecorView();
        assertEquals("BS202612128002", text(root, R.id.tv_task_code));
        assertEquals("Bedroom light does not switch on", text(root, R.id.tv_content));
        assertEquals(3, list(detail.get(), R.id.rv_schedule).getAdapter().getItemCount());
        // Timeline rows run from Xu Tao at position 0 to Li Ming at position 2; contains allows
        // extra text around each name.
        assertTrue(text(row(detail.get(), R.id.rv_schedule, 0), R.id.tv_name).contains("Xu Tao"));
        assertTrue(text(row(detail.get(), R.id.rv_schedule, 1), R.id.tv_name).contains("Gao Min"));
        assertTrue(text(row(detail.get(), R.id.rv_schedule, 2), R.id.tv_name).contains("Li Ming"));

        assertEquals(2, list(detail.get(), R.id.rv_images).getAdapter().getItemCount());
        // Clicking the second image opens the pager at that picture, which shows as "2/2".
        row(detail.get(), R.id.rv_images, 1).findViewById(R.id.iv_image).performClick();
        ActivityController<Activity> pager = next(detail.get());
        assertTrue(pager.get() instanceof ImagePagerActivity);
        assertTrue(visibleTexts(pager.get()).contains("2/2"));
    }

    @Test
    public void callsTheWorkerAfterConfirming() throws Exception {
        ActivityController<Activity> detail = detail("8002");
        row(detail.get(), R.id.rv_schedule, 0).findViewById(R.id.call_view).performClick();
        // button1 is the dialog's positive button, and the ACTION_CALL intent is only expected
        // after it is pressed.
        shownDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(waitFor(() -> shadowOf(detail.get()).peekNextStartedActivity() != null));
        Intent call = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from the worker in row 0 and is passed as a tel: URI.
        assertEquals("tel:13700000001", call.getDataString());
    }

    @Test
    public void cancelsAnOpenWorkAfterConfirming() throws Exception {
        ActivityController<Activity> detail = detail("8001");
        click(detail.get(), R.id.tv_setting);
        shownDialog().findViewById(android.R.id.button1).performClick();
        // A successful cancel closes the screen, and the server keeps the new State for incident
        // 8001.
        assertTrue(waitFor(() -> detail.get().isFinishing()));
        assertEquals("取消", State.str(server.state().find("incidents", "IncidentID", "8001"), "State"));
    }

    @Test
    public void refusesToCancelAFinishedWork() throws Exception {
        ActivityController<Activity> detail = detail("8003");
        click(detail.get(), R.id.tv_setting);
        shownDialog().findViewById(android.R.id.button1).performClick();
        // The refusal only shows as a toast, so the wait polls latestToast, and the stored State
        // must stay as it was.
        assertTrue(waitFor(() -> "报事已完成，不能取消".equals(latestToast())));
        assertEquals("完成", State.str(server.state().find("incidents", "IncidentID", "8003"), "State"));
    }
}
