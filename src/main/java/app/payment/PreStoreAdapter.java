/*
 * A list of pre-payment records for a RecyclerView, each shown as a date, a line of cost names and
 * an amount through a data-bound layout. The caller replaces the list with setItems or appends a
 * page with addItems, and both redraw the whole list.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemPreStoreBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Payment.PreStoreBean;
import thwy.cust.android.utils.CommonUtils;

public class PreStoreAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    /**
     * Never null. The constructor starts it empty, and setItems swaps in a new list when it gets a
     * null or empty one.
     */
    private List<PreStoreBean> items;


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((BaseViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public BaseViewHolder createHolder(ViewGroup viewGroup, int i) {
        ItemPreStoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_pre_store, viewGroup,false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(BaseViewHolder baseViewHolder, int i) {
        ItemPreStoreBinding binding =(ItemPreStoreBinding) baseViewHolder.getBinding();
        PreStoreBean bean = items.get(i);
        if(bean != null){
            binding.tvDate.setText("预存时间："+bean.getBillsDate());
            // A blank cost-names string is shown as a fixed placeholder instead of an empty label.
            binding.tvCostNames.setText("预存费项："+ (CommonUtils.isBlank(bean.getCostNames()) ? "无" : bean.getCostNames()));
            binding.tvAmount.setText("￥"+bean.getPrecAmount());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public PreStoreAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setItems(List<PreStoreBean> items){
        // A non-empty argument is kept as the same object. Later addItems calls then append into
        // the list that the caller passed here.
        this.items = CommonUtils.isListEmpty(items) ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void addItems(List<PreStoreBean> items){
        // A null or empty page adds nothing, but the list is still fully redrawn.
        List<PreStoreBean> cache = CommonUtils.isListEmpty(items) ? new ArrayList<>() : items;
        this.items.addAll(cache);
        notifyDataSetChanged();
    }
}
