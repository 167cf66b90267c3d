/*
 * Shows a list of option strings in a RecyclerView. setList swaps the data and redraws,
 * onCreateViewHolder inflates item_lease_filter into a holder that caches its text view, and
 * onBindViewHolder sets the text and routes taps to the listener. AmountAdapter reuses this whole
 * flow by wrapping its own listener.
 */
package app.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;

/**
 * Options grid of the lease filter popup; a tapped option goes to the listener.
 */
public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnSizeSelectedListener listener;

    public SizeAdapter(Context context, OnSizeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    /**
     * Takes the caller's list object; null becomes an empty list so getItemCount returns 0.
     */
    public void setList(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lease_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String item = list.get(position);
        holder.tvName.setText(item);
        // Set on every bind so a recycled holder reports the option it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, as when a subclass passes none, and a tap then does
                // nothing.
                if (listener != null) listener.onSizeSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up tv_name once at creation, so binding a row needs no further view search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnSizeSelectedListener {
        void onSizeSelected(String item);
    }
}
