/*
 * Helpers for lease tests that reach views directly. leaseTab switches the main screen to its
 * lease page and waits for listings, and the text helpers walk view trees depth first. titles,
 * rows and tapRow build each adapter row afresh, so they also see rows that are not laid out on
 * screen. Each tap runs the main looper afterwards so the work the click posts completes before
 * the caller checks.
 */
package lease;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the lease tests: the lease tab of the main screen and the texts a view shows. */
public abstract class LeaseTestCase extends AppTestCase {

    /** Opens the lease tab of the main screen and waits for its first page of listings. */
    protected static LeaseFragment leaseTab(Activity main) {
        click(main, R.id.tv_design);
        // The lease page is index 2 of the view pager; clicking the bottom tab must have switched
        // to it.
        if (((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem() != 2) {
            throw new AssertionError("the lease tab is not shown");
        }
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof LeaseFragment) {
                ListView list = f.getView().findViewById(R.id.lv_lease);
                // The wait's result is not checked, so the fragment is returned once its list has
                // a row or the wait gives up.
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
                return (LeaseFragment) f;
            }
        }
        // Reached when no LeaseFragment is attached to the activity.
        throw new AssertionError("no lease tab");
    }

    /** The titles of the listed houses, top to bottom. */
    protected static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a new row for each position.
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.tv_house_title)).getText().toString());
        }
        return titles;
    }

    /** The visible texts under the view, depth first. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty TextViews are skipped so that blank labels never enter the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the view under the root that shows the text (the deepest clickable one). */
    protected static boolean tapText(View root, String text) {
        // Children are tried first, so the deepest clickable view that contains the text is tapped
        // rather than a clickable parent.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // texts covers the whole subtree, so a clickable parent matches when one of its children
        // shows the text.
        if (root.hasOnClickListeners() && texts(root).contains(text)) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        return false;
    }

    /** Taps the row of a popup's list (a ListView or a RecyclerView) that shows the text. */
    @SuppressWarnings("unchecked")
    protected static void tapRow(View list, String text) {
        // Collects every row text seen, for the error message when nothing matches.
        List<String> seen = new ArrayList<>();
        if (list instanceof ListView) {
            ListView listView = (ListView) list;
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                View row = listView.getAdapter().getView(i, null, listView);
                seen.addAll(texts(row));
                if (texts(row).contains(text)) {
                    row.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        } else {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) list).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A fresh holder is created and bound for each position, and its item view is
                // clicked directly without laying out the RecyclerView.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                seen.addAll(texts(holder.itemView));
                if (texts(holder.itemView).contains(text)) {
                    holder.itemView.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // For example, an unknown city fails with a message listing every row text the list
        // showed.
        throw new AssertionError(text + " not in " + seen);
    }

    /** The rows' texts of a popup's list. */
    protected static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row that shows several TextViews contributes all of them, in tree order.
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }
}
