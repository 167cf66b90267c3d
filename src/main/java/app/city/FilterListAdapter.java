/*
 * Base for the filter popup's single-column lists. Subclasses supply nameOf for the row text and
 * onSelected for taps, and this class does the rest. setList replaces the data and redraws, and
 * getView reuses or inflates an item_lease_filter row for each position.
 */
package app.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;

/**
 * A list of the lease filter popup: one name a row; a tapped row goes to onSelected.
 */
abstract class FilterListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list = new ArrayList<>();

    FilterListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself; null becomes an empty list so getCount is 0.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    abstract String nameOf(T item);

    abstract void onSelected(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list hands no recycled view; otherwise the old row is refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lease_filter, parent, false);
        }
        final T item = list.get(position);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        tvName.setText(nameOf(item));
        // A new listener is set on every call because a recycled row would otherwise still report
        // the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelected(item);
            }
        });
        return convertView;
    }
}
