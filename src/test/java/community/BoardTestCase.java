package community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;

import static org.junit.Assert.assertTrue;

/** Helpers of the community board's tests (the community tab, the market and its posts). */
public abstract class BoardTestCase extends AppTestCase {

    /** Signs in and opens the community tab on the given tab (0 notices ... 2 market). */
    protected ActivityController<Activity> communityTab(String mobile, String password, int tab) throws Exception {
        ActivityController<Activity> main = signIn(mobile, password);
        click(main.get(), R.id.tv_community);
        TabLayout tabs = main.get().findViewById(R.id.tab);
        tabs.getTabAt(tab).select();
        settle(100);
        return main;
    }

    /** Opens the market post with the title from the community tab's market list. */
    protected Activity openPost(String mobile, String password, String title) throws Exception {
        ActivityController<Activity> main = communityTab(mobile, password, 2);
        assertTrue(shows(main.get(), title));
        clickInRow(main.get().findViewById(R.id.rv_view), title, R.id.neighbour_layout);
        Activity details = next(main.get()).get();
        assertTrue(shows(details, title));
        return details;
    }

    /** Confirms the dialog shown last. */
    protected static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(50);
    }

    /** Waits until the activity shows the text, true if it does. */
    protected static boolean shows(Activity activity, String text) {
        return waitFor(() -> visibleTexts(activity).contains(text));
    }

    /** Waits until the list holds a row that shows the text (the user may have to scroll to it). */
    protected static boolean listed(RecyclerView list, String text) {
        return waitFor(() -> row(list, text) != null);
    }

    /** The item view of the list that holds a TextView with the text (null if none). */
    protected static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the view of the id inside the list's row that shows the text. */
    protected static void clickInRow(RecyclerView list, String text, int id) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        row.findViewById(id).performClick();
        settle(50);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Pulls the refresh layout up at the end of its content, as a user asks for the next page. */
    protected static void pullUp(Activity activity, int refreshId) {
        settleRequests();
        ViewGroup layout = activity.findViewById(refreshId);
        View content = layout.getChildAt(0);
        if (!(content instanceof RecyclerView)) {
            content.scrollTo(0, ((ViewGroup) content).getChildAt(0).getHeight());
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
            settle(50);
        }
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        settle(50);
    }

    /** A small picture file, as the camera or the gallery gives one. */
    protected static String picture(String name) throws Exception {
        File file = new File(application().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The InfoIDs of the notices the user has read, as the server keeps them. */
    @SuppressWarnings("unchecked")
    protected java.util.Set<String> readBy(String userId) {
        Object read = server.state().scratch("readNotices").get(userId);
        return read == null ? java.util.Collections.<String>emptySet() : (java.util.Set<String>) read;
    }

    /** The ids of the users who like the row (a post or a comment) of the table. */
    @SuppressWarnings("unchecked")
    protected java.util.List<Object> likes(String table, String id) {
        return (java.util.List<Object>) row(table, "ID", id).get("AgreeUsers");
    }

    /** The server's row of the table whose field has the value. */
    protected Map<String, Object> row(String table, String field, String value) {
        return server.state().find(table, field, value);
    }
}
