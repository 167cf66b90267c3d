package thwy.cust.android.ui.House;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;


import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import thwy.cust.android.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes through the account and house screens (shared by their tests). */
public abstract class AccountSteps extends AppTestCase {

    private static final Map<Activity, Intent> startedWith = new HashMap<>();

    /** Lets the screens' last requests end (and their replies show) before the server stops. */
    @After
    public void forgetScreens() {
        startedWith.clear();
    }

    /** Opens the screen the given one started, which must be of the given type. */
    protected static Activity open(Activity from, Class<? extends Activity> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<Activity> screen = start(intent);
        startedWith.put(screen.get(), intent);
        return screen.get();
    }

    /** Hands the result the closed screen set back to the screen that opened it. */
    protected static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(startedWith.get(child), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        settle(50);
    }

    /** Waits until the screen shows the text, then taps it as a user does (a list row or a view). */
    protected static void tap(Activity activity, String text) {
        assertTrue("not shown: " + text + " in " + visibleTexts(activity),
                waitFor(() -> visibleTexts(activity).contains(text)));
        View view = find(activity.getWindow().getDecorView(), text);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle(50);
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                settle(50);
                return;
            }
        }
        throw new AssertionError("nothing to tap on " + text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Confirms the alert the screen shows. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle(50);
    }
}
