/*
 * Checks the notify screen opened from the user tab: each switch tap changes the push tags at
 * once, the tag button of a debuggable build shows the alias and tags in a dialog, and leaving the
 * screen saves the switches. The debuggable flag is set before sign-in so the tag button is shown.
 */
package thwy.cust.android.ui.Notify;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Notify (user tab): each push switch changes its tags at once; the choices are kept on leaving. */
public class NotifyTest extends AppTestCase {

    @Test
    public void switchesSetTheirPushTagsAndAreSavedOnLeaving() throws Exception {
        // A debuggable build, whose tag button shows the tags the push service holds.
        application().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Login requests are given time to finish before the user tab is opened.
        Activity main = signIn("13800000001", "123456").get();
        settle(500);
        click(main, R.id.tv_user);
        click(main, R.id.notify_layout);
        Activity notify = next(main).get();
        assertEquals(NotifyActivity.class, notify.getClass());
        // The notify switch is tapped twice, so it ends as it started, while news, caller and
        // manager are each turned once.
        click(notify, R.id.switch_news);
        click(notify, R.id.switch_caller);
        click(notify, R.id.switch_notify);
        click(notify, R.id.switch_notify);
        click(notify, R.id.switch_manager);
        assertEquals(View.VISIBLE, notify.findViewById(R.id.tv_right).getVisibility());
        click(notify, R.id.tv_right);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // The dialog's message holds the alias followed by the tags.
        String tags = shownMessage(ShadowDialog.getLatestDialog());
        assertTrue(tags, tags.startsWith("Alias:13800000001TAGS:"));
        // The tags include the community id alongside the named tags.
        assertTrue(tags, tags.contains("COMMUNITY_ACTIVITY") && tags.contains("1001"));
        assertFalse(tags, tags.contains("BBS_REPLY") || tags.contains("NEW_VISITOR"));

        // Leaving with back saves the switch states as they stand.
        notify.onBackPressed();
        assertTrue(notify.isFinishing());
        NotifyBean saved = new UserModel().loadNotifyBean();
        assertFalse(saved.getNews() || saved.getCaller() || saved.getManager());
        // The house switch was not touched and keeps its saved true.
        assertTrue(saved.getNotify() && saved.getHouse());
    }

    private static String shownMessage(Dialog dialog) {
        // Reads the dialog's standard message text view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
