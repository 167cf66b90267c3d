/*
 * Gives the property-service tests shared steps on top of AppTestCase. home() signs in the seeded
 * owner and waits for a saved house, and open() follows a click to the activity that click
 * started. The list, row and text helpers read RecyclerViews and TextViews. The dialog helpers
 * return the latest showing dialog or pick an option in it by text. The image helpers tap the
 * grid's last tile, choose a source from the popup and answer the pending activity-result request
 * with a file.
 */
package thwy.cust.android.ui.Repair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the property-service tests: the signed-in home tab, list rows, pick dialogs, images. */
public abstract class ServiceTestCase extends AppTestCase {

    /** Signs the owner of room 100101 in and waits until the home tab has chosen the house. */
    protected ActivityController<Activity> home() throws Exception {
        ActivityController<Activity> main = signIn("13800000001", "123456");
        // Waiting until UserModel has a saved house bean keeps later screens from starting before
        // a house is chosen.
        assertTrue(waitFor(() -> new UserModel().loadHousesBean() != null));
        return main;
    }

    /** Clicks the view and starts the activity it opened. */
    protected ActivityController<Activity> open(Activity from, int id) throws Exception {
        click(from, id);
        // peekNextStartedActivity leaves the intent queued, so next() can still take it; the wait
        // covers clicks that start the activity only later.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        return next(from);
    }

    protected static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    protected static int rows(Activity activity) {
        RecyclerView.Adapter<?> adapter = list(activity, R.id.recycler_view).getAdapter();
        // The value -1 means no adapter is set yet, so a wait for any row count, even 0, cannot
        // pass before the list is bound.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The laid-out view of a row of the list. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = list(activity, listId);
        // The list is measured and laid out at an exact 1080 by 4000 size so it creates and binds
        // view holders for the rows that fit. A row outside that area has no holder and fails the
        // assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog shownDialog() {
        // A dialog that was dismissed can still be the latest one, so the wait also requires it to
        // be showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the entry that shows the text in the open pick-list dialog (dialog_base_select) and confirms. */
    protected static void pickOption(String text) {
        Dialog dialog = shownDialog();
        ListView listView = dialog.findViewById(R.id.lv_list);
        ListAdapter adapter = listView.getAdapter();
        boolean found = false;
        // The loop stops at the first entry whose text contains the wanted text, so when two
        // entries match, the one with the lower index wins.
        for (int i = 0; i < adapter.getCount() && !found; i++) {
            View item = adapter.getView(i, null, listView);
            if (text(item, R.id.tv_text).contains(text)) {
                // The click goes to the tv_text view itself rather than through performItemClick,
                // and tv_yes then confirms the choice.
                item.findViewById(R.id.tv_text).performClick();
                found = true;
            }
        }
        assertTrue("no option " + text, found);
        dialog.findViewById(R.id.tv_yes).performClick();
        // Settling lets the confirm handler update the screen before the caller checks the picked
        // field.
        settle(50);
    }

    /** Taps the image grid's add tile and picks the source (R.id.btn_album or R.id.btn_camera). */
    protected static ShadowActivity.IntentForResult addImageFrom(Activity activity, int gridId, int sourceId) {
        RecyclerView grid = list(activity, gridId);
        // The add tile is the grid's last item, so that row is laid out and its iv_image clicked
        // to open the source popup.
        row(activity, gridId, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_image).performClick();
        settle(50);
        // The source chooser is a PopupWindow, found through the application shadow as the latest
        // one.
        PopupWindow popup = shadowOf(application()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(sourceId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        return request;
    }

    /** Adds one picture from the album through the image grid's add tile. */
    protected static void attachImage(Activity activity, int gridId) throws Exception {
        // System.nanoTime in the file name gives each attached file its own name when a test
        // attaches several.
        File file = new File(application().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small fixed byte content is enough for a file that the album result can point to.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        ShadowActivity.IntentForResult request = addImageFrom(activity, gridId, R.id.btn_album);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The result mimics an album picker returning a "select_result" string list that holds the
        // one absolute path.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        settle(50);
    }
}
