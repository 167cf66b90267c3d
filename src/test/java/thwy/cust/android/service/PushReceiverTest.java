/*
 * Exercises the app's push receivers by sending the broadcasts the push service would send, with
 * the payload JSON in its extra, after a sign-in. The first test checks the alias kept after
 * sign-in. It then checks that an opened news push starts the property screen for the notice id,
 * which opens the notice page, records the read on the server and finishes. Last, it checks that a
 * progress message raises the repair dot without opening a screen. The second test covers pushes
 * without a command and news pushes without a notice id. Every push goes through the push helper,
 * which settles briefly so the receiver has run before the checks.
 */
package thwy.cust.android.service;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.property.PropertyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the receivers the manifest declares, as the push service calls them once the app runs. */
public class PushReceiverTest extends AppTestCase {

    @Test
    public void anOpenedNewsPushShowsTheNoticeAndAProgressPushRaisesTheRepairDot() throws Exception {
        signIn("13800000001", "123456");
        // Gives the alias round trip time to end before the preferences are read.
        settle(500);
        // The alias the app set came back to its message receiver, which keeps it.
        assertTrue(AppPreferences.getInstance().isSetAlias());
        assertEquals("13800000001", AppPreferences.getInstance().getAlias());

        push("NOTIFICATION_OPENED", "{\"command\":\"NEWS_COMMUNITY\",\"infoid\":\"3101\"}");
        // The receiver starts screens outside any activity, so the intent is read from the
        // application's queue.
        Intent opened = shadowOf(application()).getNextStartedActivity();
        assertEquals(PropertyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3101", opened.getStringExtra(PropertyActivity.InfoID));
        Activity property = start(opened).get();
        // The screen opens the notice's page, marks it read on the server and closes.
        Intent page = shadowOf(property).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("CommunityId=1001&InfoId=3101"));
        // Polls the server's readNotices record for user 9001. String.valueOf turns a
        // not-yet-written entry into "null", which never contains 3101, so the wait simply goes
        // on.
        assertTrue(waitFor(() -> String.valueOf(server.state().scratch("readNotices").get("9001")).contains("3101")));
        assertTrue(property.isFinishing());

        // The dot is cleared first, so the next assertion proves the push itself set it.
        AppPreferences.getInstance().setHasDotByPropertRepair(false);
        push("MESSAGE_RECEIVED", "{\"command\":\"INCIDENT_END\"}");
        assertTrue(AppPreferences.getInstance().isHasDotByPropertRepair());
        // A progress message only sets the flag and must start no screen.
        assertNull(shadowOf(application()).getNextStartedActivity());
    }

    @Test
    public void aPushWithoutACommandOpensTheMainScreenAndAnOpenedOneWithoutItsNoticeNothing() throws Exception {
        signIn("13800000001", "123456");
        // An empty payload has no command, and the receiver answers it by starting the main
        // screen.
        push("NOTIFICATION_RECEIVED", "{}");
        assertEquals(MainActivity.class.getName(), shadowOf(application()).getNextStartedActivity().getComponent().getClassName());
        push("NOTIFICATION_OPENED", "{\"command\":\"NEWS_COMMUNITY\"}");
        push("MESSAGE_RECEIVED", "{\"command\":\"NEWS_COMMUNITY\"}");
        // Neither the opened news push without infoid nor the news message starts anything, and
        // neither touches the repair dot.
        assertNull(shadowOf(application()).getNextStartedActivity());
        assertFalse(AppPreferences.getInstance().isHasDotByPropertRepair());
    }

    /** Sends the push broadcast JpushReceiver is declared for, with the extras the push service adds. */
    private static void push(String action, String extras) {
        // The action is the push service's intent prefix plus the given name, and category and
        // package are the app's own, so the broadcast reaches the receiver the manifest declares.
        application().sendBroadcast(new Intent("cn.jpush.android.intent." + action)
                .addCategory(application().getPackageName()).setPackage(application().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extras));
        settle(50);
    }
}
