/*
 * Shows a list of ActionItem titles in a dropdown under an anchor view. Callers add actions, set a
 * listener and call show(), which rebuilds the list adapter from the current actions. A click
 * dismisses the popup first and then passes the chosen ActionItem and its index to the listener.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.ActionItem.ActionItem;

/**
 * A popup list of single-choice actions shown under an anchor view; choosing one closes the popup
 * and reports the action and its position. The layout holds the ListView title_list.
 */
public class RxPopupSingleView extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context context;
    private final List<ActionItem> actions = new ArrayList<>();
    private final ListView listView;
    private OnItemOnClickListener listener;

    public RxPopupSingleView(Context context, int width, int height, int layoutRes) {
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        super(LayoutInflater.from(context).inflate(layoutRes, null), width, height, true);
        this.context = context;
        // A transparent background, together with setOutsideTouchable, lets a touch outside the
        // list dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        listView = getContentView().findViewById(R.id.title_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the listener runs, so the listener can open another window
                // without this one still on screen.
                dismiss();
                if (listener != null) {
                    // The row index can be used on actions directly because show() builds the
                    // titles in the same order.
                    listener.onItemClick(actions.get(position), position);
                }
            }
        });
    }

    public void addAction(ActionItem action) {
        // Null actions are dropped, so getAction and show() never meet a null item.
        if (action != null) {
            actions.add(action);
        }
    }

    public ActionItem getAction(int position) {
        // Out-of-range indexes give null instead of throwing.
        if (position < 0 || position >= actions.size()) {
            return null;
        }
        return actions.get(position);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.listener = listener;
    }

    /** Shows the actions under the anchor, shifted right by xOffset pixels. */
    public void show(View anchor, int xOffset) {
        // Rebuilt on each call, so actions added after a show appear the next time it is shown.
        List<CharSequence> titles = new ArrayList<>();
        for (ActionItem item : actions) {
            titles.add(item.mTitle);
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        // No vertical offset: the list opens right under the anchor.
        showAsDropDown(anchor, xOffset, 0);
    }
}
