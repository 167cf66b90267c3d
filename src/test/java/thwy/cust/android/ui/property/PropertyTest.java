/*
 * Tests the property notice list of community 1001 and how reading is recorded, by checking the
 * server's scratch set of notice ids read by user 9001. The 2000dp height qualifier gives room to
 * lay out every row, and the tests count laid-out children with getChildCount. Most tests sign in
 * with a house and open the list through notices(). They then page with a pull-up, tap a row,
 * confirm mark-all, or enter through a push notification. One test starts from the home tab and
 * checks that its property dot is cleared after all notices are read.
 */
package thwy.cust.android.ui.property;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import app.home.presenter.IndexFragment;
import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.service.JpushReceiver;
import thwy.cust.android.ui.Main.MainTest;
import thwy.cust.android.ui.Payment.PaymentTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The property's notices of community 1001 (seed: eleven, none read). */
@Config(qualifiers = "h2000dp")
public class PropertyTest extends AppTestCase {

    /**
     * Returns the ids the server recorded as read for user 9001, or an empty set before any read;
     * the cast assumes the scratch entry is a Set.
     */
    private Set<?> readByUser() {
        Object read = server.state().scratch("readNotices").get("9001");
        return read == null ? Set.of() : (Set<?>) read;
    }

    /**
     * Starts the notices screen and waits for the first page of ten rows, so callers begin from a
     * loaded list; the controller is returned so callers can reach the activity later.
     */
    private static ActivityController<Activity> notices() throws Exception {
        ActivityController<Activity> property = start(new Intent(application(), PropertyActivity.class));
        RecyclerView list = property.get().findViewById(R.id.rv_view);
        assertTrue(waitFor(() -> list.getChildCount() == 10));
        return property;
    }

    @Test
    public void noticesComeInPagesAndATapMarksOneReadAndOpensItsPage() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> property = notices();
        RecyclerView list = property.get().findViewById(R.id.rv_view);
        // Newest first: the page of ten leaves out the oldest notice, which the next page brings.
        assertEquals("Water tank cleaning", ((TextView) list.getChildAt(0).findViewById(R.id.tv_heading)).getText().toString());
        // Pulls up on the refresh layout to fetch page two, which brings only the eleventh notice.
        PaymentTest.pullUp(property.get().findViewById(R.id.refresh));
        assertTrue(waitFor(() -> list.getChildCount() == 11));
        assertEquals("Property fee statement for November", ((TextView) list.getChildAt(10).findViewById(R.id.tv_heading)).getText().toString());
        // Tapping the first row opens its page, with a URL built from community 1001 and info id
        // 3111, and the server then records exactly that one id as read.
        list.getChildAt(0).findViewById(R.id.item_container).performClick();
        Intent page = shadowOf(property.get()).getNextStartedActivity();
        assertEquals("Water tank cleaning", page.getStringExtra("heading"));
        assertTrue(page.getStringExtra("url").endsWith("CommunityInfo/CommunityInfoDetail?CommunityId=1001&InfoId=3111"));
        assertTrue(waitFor(() -> readByUser().equals(Set.of("3111"))));
    }

    @Test
    public void markAllReadAfterConfirming() throws Exception {
        PaymentTest.signInWithHouse();
        ActivityController<Activity> property = notices();
        // The settings icon asks whether to mark everything read, and the positive button
        // confirms.
        click(property.get(), R.id.im_setting);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The ten listed notices are marked read.
        assertTrue(waitFor(() -> readByUser().size() == 10));
        // Notice 3101 is not on the first page, so it stays unread.
        assertTrue(!readByUser().contains("3101"));
    }

    @Test
    public void readingAllPropertyNoticesHidesTheHomeTabsDot() throws Exception {
        // Starts from the main activity so the home tab's dot can be watched; it is visible at
        // first because unread notices exist.
        ActivityController<Activity> main = signIn("13800000001", "123456");
        View home = MainTest.page(main.get(), IndexFragment.class);
        assertTrue(waitFor(() -> home.findViewById(R.id.dot_property).getVisibility() == View.VISIBLE));
        home.findViewById(R.id.btn_property).performClick();
        ActivityController<Activity> property = next(main.get());
        RecyclerView list = property.get().findViewById(R.id.rv_view);
        assertTrue(waitFor(() -> list.getChildCount() == 10));
        // Both pages are loaded before marking all, and the poll expects all eleven ids to be
        // recorded.
        PaymentTest.pullUp(property.get().findViewById(R.id.refresh));
        assertTrue(waitFor(() -> list.getChildCount() == 11));
        click(property.get(), R.id.im_setting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> readByUser().size() == 11));
        // Destroying the notices screen and resuming main acts out the return to the home tab,
        // after which the dot is expected to be gone.
        property.pause().stop().destroy();
        main.pause().resume(); // back on the home tab
        assertTrue(waitFor(() -> home.findViewById(R.id.dot_property).getVisibility() == View.GONE));
    }

    @Test
    public void aPushOpensTheNoticeMarksItReadAndCloses() throws Exception {
        PaymentTest.signInWithHouse();
        // Builds the push-opened broadcast with a JSON extra naming the community-news command and
        // notice 3105, and hands it straight to the receiver.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.EXTRA", "{\"command\":\"NEWS_COMMUNITY\",\"infoid\":\"3105\"}");
        new JpushReceiver().onReceive(application(), push);
        // The receiver starts the notices screen from the application context; started with that
        // intent, the screen marks 3105 read, opens its page and finishes itself.
        Intent intent = shadowOf(application()).getNextStartedActivity();
        assertEquals(PropertyActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<Activity> property = start(intent);
        assertTrue(waitFor(() -> readByUser().contains("3105")));
        assertTrue(shadowOf(property.get()).getNextStartedActivity().getStringExtra("url").endsWith("InfoId=3105"));
        assertTrue(property.get().isFinishing());
    }
}
