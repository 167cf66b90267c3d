/*
 * Shows a tappable list of lock keys, one title per row, and reports taps to the
 * OnKeyClickListener given at construction. setKeys swaps in the caller's list and redraws it.
 * Rows use the item_tslkey binding that onCreateViewHolder stores on the holder and
 * onBindViewHolder reads back.
 */
package keys;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsario.lock.sdk.key.bean.KeyBean;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.TslKeyItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;

/**
 * 钥匙列表
 */

public class KeyAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    private OnKeyClickListener listener;
    private List<KeyBean> keys;
    private LayoutInflater inflater;

    public KeyAdapter(Context context, OnKeyClickListener listener) {
        this.listener = listener;
        keys = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setKeys(List<KeyBean> list){
        // Null becomes an empty list so getItemCount can call size() directly; a non-null list is
        // kept by reference.
        this.keys = list == null ? new ArrayList<KeyBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TslKeyItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_tslkey, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final TslKeyItemBinding binding = (TslKeyItemBinding) holder.getBinding();
        final KeyBean keyBean = keys.get(position);
        // Null entries are shown with an empty title and no click handler.
        if (keyBean == null) {
            binding.tvKeyTitle.setText("");
            // Clearing the listener matters because holders are recycled: without it, tapping this
            // row would report a key from an earlier bind.
            binding.rootLayout.setOnClickListener(null);
            return;
        }

        binding.tvKeyTitle.setText(keyBean.name);
        // Each bind replaces the listener, so a tap reports the key currently in this row.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.keyOnclick(keyBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    public interface OnKeyClickListener{
        /**
         * Called with the tapped row's KeyBean and never with null, because null rows get no
         * listener.
         */
        void keyOnclick(KeyBean keyBean);
    }

}
