/*
 * Lists the individual fees of one month inside a nested RecyclerView. Each row shows the fee's
 * name, its due and unpaid amounts, and a select icon that reflects the fee's flag. The icon
 * itself takes no clicks; tapping a row hands the complete item list to the FeesItemCallback.
 * setItems keeps the caller's list itself, so flag changes the caller makes show on the next
 * refresh.
 */
package app.payment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemPaymentFeesItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Payment.PaymentFeesBean;

public class PaymentFeesItemAdapter extends RecyclerView.Adapter {

    /**
     * 点击item时的callback，回传当前全部items
     */
    public interface FeesItemCallback {
        /**
         * Receives the whole current list, not just the tapped fee.
         */
        void onItemsChecked(List<PaymentFeesBean> items);
    }

    private Context context;
    private FeesItemCallback listener;

    private LayoutInflater inflater;
    private List<PaymentFeesBean> items;

    /**
     * Always shows two decimals, e.g. 7 is shown as "7.00".
     */
    private DecimalFormat format;

    public PaymentFeesItemAdapter(Context context, FeesItemCallback listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.format = new DecimalFormat("######0.00");
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemPaymentFeesItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_fees_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position) {
        ItemPaymentFeesItemBinding binding = (ItemPaymentFeesItemBinding) baseViewHolder.getBinding();
        PaymentFeesBean bean = items.get(position);
        if (bean != null) {
            binding.tvCostName.setText(bean.getCostName());
            binding.tvAmount.setText("本期费用合计" + format.format(bean.getDueAmount()) + "元, " +
                    "本期未交费用" + format.format(bean.getDebtsAmount()) + "元");
            if (bean.isSelect()) {
                binding.ivSelect.setImageResource(R.mipmap.pay_select);
            } else {
                binding.ivSelect.setImageResource(R.mipmap.pay_no_select);
            }
            // Clears any listener left on the icon of a recycled row, so only the row layout
            // reacts to taps.
            binding.ivSelect.setOnClickListener(null);
            binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the adapter's current list rather than the tapped position, so
                        // the callback sees every fee's flag at once.
                        listener.onItemsChecked(items);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Until setItems is called the list is null and no rows are reported, so bindHolder is
        // never reached with a null list.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<PaymentFeesBean> items) {
        // A null argument becomes an empty list, so the adapter shows no rows.
        this.items = items == null ? new ArrayList<PaymentFeesBean>() : items;
        notifyDataSetChanged();
    }
}
