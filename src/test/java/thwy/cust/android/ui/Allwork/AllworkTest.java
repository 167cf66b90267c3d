/*
 * Checks the work-order screens against the stub server. From the user tab, the works list loads
 * four rows, and tapping the first opens the repair detail with its incident id. A complaint list
 * row opens the detail for incident 8005. For paging, twelve copies of incident 8001 are seeded so
 * the list spans more than one page. A pull-up gesture then loads the next page, and a further
 * pull adds nothing.
 */
package thwy.cust.android.ui.Allwork;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import thwy.cust.android.R;
import thwy.cust.android.ui.Repair.ServiceTestCase;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllworkTest extends ServiceTestCase {

    @Test
    public void userTabOpensWorksListAndARowOpensItsDetail() throws Exception {
        ActivityController<Activity> main = home();
        click(main.get(), R.id.tv_user);
        ActivityController<Activity> works = open(main.get(), R.id.allwork_layout);
        assertTrue(works.get() instanceof AllworkActivity);
        assertTrue(waitFor(() -> rows(works.get()) == 4));
        View first = row(works.get(), R.id.recycler_view, 0);
        assertEquals("Kitchen tap is leaking", text(first, R.id.tv_content));
        first.findViewById(R.id.item_layout).performClick();
        Intent detail = shadowOf(works.get()).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8001", detail.getStringExtra("incidentId"));
    }

    @Test
    public void complaintRowOpensItsDetail() throws Exception {
        home();
        ActivityController<Activity> complaints = start(new Intent(application(), ComplaintListActivity.class));
        assertTrue(waitFor(() -> rows(complaints.get()) == 1));
        row(complaints.get(), R.id.recycler_view, 0).findViewById(R.id.item_layout).performClick();
        assertEquals("8005", shadowOf(complaints.get()).getNextStartedActivity().getStringExtra("incidentId"));
    }

    @Test
    public void loadsTheNextPageWhenPulledUp() throws Exception {
        Map<String, Object> seed = server.state().find("incidents", "IncidentID", "8001");
        // Each copy gets a new id, from "990" at i=0 to "9911" at i=11, and a date on its own day,
        // so the copies sort apart.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> copy = new LinkedHashMap<>(seed);
            copy.put("IncidentID", "99" + i);
            copy.put("IncidentDate", "2026-10-" + (10 + i) + " 08:00:00");
            server.state().table("incidents").add(copy);
        }
        home();
        ActivityController<Activity> works = start(new Intent(application(), AllworkActivity.class));
        // The first page holds ten rows.
        assertTrue(waitFor(() -> rows(works.get()) == 10));
        pullUp(works.get());
        // The second pull brings the remaining rows, sixteen in all. A third pull finds no more,
        // so the count stays at sixteen.
        assertTrue(waitFor(() -> rows(works.get()) == 16));
        pullUp(works.get());
        settle(300);
        assertEquals(16, rows(works.get()));
    }

    private static void pullUp(Activity activity) {
        // Lets the first page's request end, so the gesture is not ignored while a load runs.
        settleRequests();
        // Scrolls to the last row so the list is at its end, where a pull-up starts loading.
        list(activity, R.id.recycler_view).scrollToPosition(rows(activity) - 1);
        settle(100);
        View layout = activity.findViewById(R.id.refresh_layout);
        long now = SystemClock.uptimeMillis();
        // Down at y=800, a move to 500 and up at 200 over 100 ms: an upward drag of 600 px.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 200, 0));
    }
}
