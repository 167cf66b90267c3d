/*
 * Lists accuse types in a RecyclerView, one item_accuse row per bean showing its type name. A tap
 * on the row hands that bean to the listener's onclick. setAccuses replaces the list and redraws
 * all rows.
 */
package app.ui.accuse;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.AccuseItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Accuse.AccuseBean;

public class AccuseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<AccuseBean> accuses;
    private AccuseClickListener listener;

    public AccuseAdapter(Context context , AccuseClickListener listener){
        this.context = context;
        this.listener = listener;
        accuses = new ArrayList<>();
    }

    public void setAccuses(List<AccuseBean> accuses) {
        // Only null is replaced by a new list; an empty list is kept as given, which simply shows
        // no rows.
        this.accuses = accuses == null ? new ArrayList<AccuseBean>() : accuses;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AccuseItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context) , R.layout.item_accuse , viewGroup , false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        AccuseItemBinding binding = (AccuseItemBinding)viewHolder.getBinding();
        final AccuseBean accuse = accuses.get(position);
        // A null entry leaves the type name as it was in the reused row.
        if (accuse != null){
            binding.tvTypeName.setText(accuse.getTypeName());
        }
        // The click listener is attached even for a null entry, so a tap on such a row calls
        // onclick with null.
        binding.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(accuse);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accuses == null || accuses.size() == 0 ? 0 : accuses.size();
    }

    public interface AccuseClickListener{
        void onclick(AccuseBean bean);
    }
}
