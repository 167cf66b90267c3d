package thwy.cust.android.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.android.controller.ActivityController;

import thwy.cust.android.AppTestCase;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the shop's tests (the shop flavour: tests named *ShopTest). */
public abstract class ShopTests extends AppTestCase {

    /** Signs in as the owner of room 100101 (user 9001, community 1001). */
    protected static ActivityController<Activity> signInOwner() throws Exception {
        return signIn("13800000001", "123456");
    }

    /** Starts a screen of the app with the extras the app puts (pairs of name and value). */
    protected static ActivityController<Activity> open(Class<?> screen, Object... extras) throws Exception {
        Intent intent = new Intent(application(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            String k = (String) extras[i];
            if (v instanceof Boolean) intent.putExtra(k, (Boolean) v);
            else if (v instanceof Integer) intent.putExtra(k, (Integer) v);
            else if (v instanceof Double) intent.putExtra(k, (Double) v);
            else intent.putExtra(k, (String) v);
        }
        return start(intent);
    }

    /** The row a list shows at the position, bound by its adapter as the list does. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The screen the activity started last (without consuming it), or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }

    protected static String startedClass(Activity from) {
        Intent i = started(from);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Presses a button of the dialog shown last (either kind of AlertDialog), as the user does. */
    protected static void press(int which) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View button = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which);
        button.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the screen's message (shown through the main thread's scheduler). */
    protected static boolean toastSays(String text) {
        return waitFor(() -> text.equals(latestToast()));
    }

    /** A user's upward swipe at the end of a list (the refresh layout's load-more). */
    protected static void pullUp(View refreshLayout) {
        settleRequests();
        long t = SystemClock.uptimeMillis();
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 50, 0));
    }
}
