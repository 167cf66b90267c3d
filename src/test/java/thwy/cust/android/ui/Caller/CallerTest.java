/*
 * Drives the visitor-pass screens end to end against the stub server: the caller list, the request
 * form and the invite pass. The first test registers a visitor through the form and checks the row
 * the server stores. It then voids the pass and resumes the list, which must show two rows with
 * the voided one first. The second test submits the form first with no name, then with a name but
 * no saved house, and checks that the visitors table keeps its single starting row both times.
 */
package thwy.cust.android.ui.Caller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stub.server.State;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.ui.Repair.ServiceTestCase;
import thwy.cust.android.ui.RequestCaller.RequestCallerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallerTest extends ServiceTestCase {

    @Test
    public void invitesAVisitorShowsThePassAndVoidsIt() throws Exception {
        home();
        ActivityController<Activity> callers = start(new Intent(application(), CallerActivity.class));
        assertTrue(callers.get() instanceof CallerActivity);
        // The list loads from the server asynchronously, so the test polls until the single
        // starting row is there instead of asserting at once.
        assertTrue(waitFor(() -> rows(callers.get()) == 1));
        assertEquals("Zhang Wei", text(row(callers.get(), R.id.recycler_view, 0), R.id.tv_visitor_name));
        ActivityController<Activity> request = open(callers.get(), R.id.tv_add);
        assertTrue(request.get() instanceof RequestCallerActivity);
        // The list is paused and stopped the way leaving it would do, so that restart().resume()
        // further down reloads it.
        callers.pause().stop();
        assertEquals("Garden Court 1-1-101", text(request.get().getWindow().getDecorView(), R.id.tv_village));
        type(request.get(), R.id.et_name, "Wang Fang");
        click(request.get(), R.id.ll_tenement);
        click(request.get(), R.id.btn_submit);
        assertTrue(waitFor(() -> request.get().isFinishing()));
        Map<String, Object> visitor = server.state().find("visitors", "VisitorName", "Wang Fang");
        // The form's untouched choices are what reach the server: a sex stored as 0 and the room
        // of the current house.
        assertEquals(0, State.num(visitor, "VisitorSex"));
        assertEquals("100101", State.str(visitor, "RoomID"));

        // The finished form starts the invite pass, which is started here by hand and must show
        // the new visitor and a QR image.
        ActivityController<Activity> invite = next(request.get());
        assertTrue(invite.get() instanceof InviteActivity);
        View root = invite.get().getWindow().getDecorView();
        assertTrue(text(root, R.id.tv_visitor_name).startsWith("Wang Fang"));
        assertNotNull(((ImageView) invite.get().findViewById(R.id.iv_qr_code)).getDrawable());
        click(invite.get(), R.id.tv_setting);
        // The settings action raises a dialog, and its second button voids the pass, which sets
        // IsDelete to 1 on the stored row and closes the pass screen.
        shownDialog().findViewById(android.R.id.button2).performClick();
        assertTrue(waitFor(() -> invite.get().isFinishing()));
        // The same map fetched before voiding is read again, so this check passes only if it
        // reflects the server's update.
        assertEquals(1, State.num(visitor, "IsDelete"));

        callers.restart().resume();
        assertTrue(waitFor(() -> rows(callers.get()) == 2));
        // The new, now voided pass is listed as row 0 with the voided status text, and the older
        // pass is row 1.
        assertEquals("已作废", text(row(callers.get(), R.id.recycler_view, 0), R.id.tv_status));
        row(callers.get(), R.id.recycler_view, 1).findViewById(R.id.caller_item).performClick();
        // Robolectric only records the started intent, so just its target class is checked.
        Intent pass = shadowOf(callers.get()).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), pass.getComponent().getClassName());
    }

    @Test
    public void refusesAVisitorWithoutNameOrHouse() throws Exception {
        home();
        ActivityController<Activity> request = start(new Intent(application(), RequestCallerActivity.class));
        click(request.get(), R.id.btn_submit);
        // Settling gives any request the tap might send time to arrive before checking that
        // nothing opened and no visitor row was added.
        settle(300);
        assertNull(shadowOf(request.get()).getNextStartedActivity());
        assertEquals(1, server.state().table("visitors").size());

        // Clearing the saved houses leaves a form that has a name but no house, which is the
        // second case that must be refused.
        new UserModel().deleteAllHousesBean();
        ActivityController<Activity> houseless = start(new Intent(application(), RequestCallerActivity.class));
        type(houseless.get(), R.id.et_name, "Wang Fang");
        click(houseless.get(), R.id.btn_submit);
        settle(300);
        assertNull(shadowOf(houseless.get()).getNextStartedActivity());
        assertEquals(1, server.state().table("visitors").size());
    }
}
