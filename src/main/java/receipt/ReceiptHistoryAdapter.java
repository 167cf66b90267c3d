/*
 * Shows receipt history entries in a RecyclerView, one data-bound row per entry with billing time,
 * purchaser name and amount. RecyclerView's create and bind callbacks forward to createItemHolder
 * and bindItem. The holder keeps its binding, so bindItem reaches the text views directly.
 * setHistoryList replaces the backing list and addHistoryList appends to it, and both redraw every
 * row. A tap on a row hands that row's bean to the listener given at construction.
 */
package receipt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemReceiptHistoryBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.utils.CommonUtils;

public class ReceiptHistoryAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ReceiptClickListener listener;
    private List<ReceiptHistoryBean> historyList;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders for this adapter.
        bindItem((BaseViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public interface ReceiptClickListener {

        void onClick(ReceiptHistoryBean receiptHistoryBean);

    }

    /**
     * The list starts empty, so getItemCount returns 0 until data arrives.
     */
    public ReceiptHistoryAdapter(Context context, ReceiptClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        historyList = new ArrayList<>();
    }

    public void setHistoryList(List<ReceiptHistoryBean> historyList) {
        // A null or empty argument becomes a fresh empty list, so getItemCount and bindItem never
        // meet a null list. Otherwise the caller's list is stored by reference, not copied.
        this.historyList = CommonUtils.isListEmpty(historyList) ? new ArrayList<ReceiptHistoryBean>() : historyList;
        notifyDataSetChanged();
    }

    public void addHistoryList(List<ReceiptHistoryBean> historyList) {
        List<ReceiptHistoryBean> historyArrayList = CommonUtils.isListEmpty(historyList) ? new ArrayList<ReceiptHistoryBean>() : historyList;
        // Appends into the current list. If setHistoryList stored the caller's list, that same
        // list object grows here too.
        this.historyList.addAll(historyArrayList);
        notifyDataSetChanged();
    }


    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemReceiptHistoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_receipt_history, parent, false);

        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());

        holder.setBinding(binding);

        return holder;

    }


    @SuppressLint("SetTextI18n")
    public void bindItem(BaseViewHolder holder, int position) {

        ItemReceiptHistoryBinding binding = (ItemReceiptHistoryBinding) holder.getBinding();

        ReceiptHistoryBean receiptHistoryBean = historyList.get(position);

        if (receiptHistoryBean != null) {

            binding.tvBillingTime.setText(receiptHistoryBean.getBillingTime());

            binding.tvPurchaserName.setText(receiptHistoryBean.getPurchaserName());

            // Concatenating with an empty string turns the amount into text, whatever type the
            // getter returns.
            binding.tvBillingAmount.setText(receiptHistoryBean.getBillingAmount()+"");

            // The lambda captures the bean bound here, so a tap reports this row's entry. The
            // listener is called without a null check and must be set.
            binding.itemLayout.setOnClickListener(view -> {
                listener.onClick(receiptHistoryBean);
            });
        }
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }
}
