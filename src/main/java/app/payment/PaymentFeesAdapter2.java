/*
 * A list of payment fee groups, each row showing a group's name, total and select box, with an
 * inner RecyclerView of that group's fees. Every bind creates a new PaymentFeesAdapter, hands it
 * this adapter as its FeesSelectListener along with the row position, and fills it from the group
 * bean. A selection coming back from the inner list replaces the group at that position. Local
 * select toggles and those replacements both report the full list to OnFeesChangeListener and
 * redraw every row.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemCurrenFeesNewBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Payment.PaymentFeesNewBean;
import thwy.cust.android.utils.CommonUtils;

/**   缴费费项列表适配器
 */
public class PaymentFeesAdapter2 extends RecyclerView.Adapter implements PaymentFeesAdapter.FeesSelectListener{

    private Context context;
    private LayoutInflater inflater;

    /**
     * Never null. The constructor starts it empty, and setFees replaces a null or empty argument
     * with a new list.
     */
    private List<PaymentFeesNewBean.FeesBean> fees;

    private OnFeesChangeListener listener;

    public PaymentFeesAdapter2(Context context, OnFeesChangeListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        fees = new ArrayList<>();
    }

    public void setFees(List<PaymentFeesNewBean.FeesBean> fees){
        // A non-empty argument is kept as the same list object, so onFeesSelected writes its
        // replacements into the caller's list.
        this.fees = CommonUtils.isListEmpty(fees) ? new ArrayList(): fees;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemCurrenFeesNewBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_curren_fees_new, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(BaseViewHolder holder, final int position) {
        final ItemCurrenFeesNewBinding binding = (ItemCurrenFeesNewBinding)holder.getBinding();
        final PaymentFeesNewBean.FeesBean bean = fees.get(position);
        if(bean != null){
            binding.cbSelect.setChecked(bean.isSelect());
            binding.tvCostName.setText(bean.getCostName());
            binding.tvTotal.setText("合计："+bean.getTotalDueAmount()+"元");
            // An expanded value of 1 means open, and any other value means closed. For example, 1
            // shows the inner list and the group_select icon, while 0 hides the list with GONE and
            // shows group_unselect.
            binding.ivExpand.setImageResource(1 == bean.getExpanded() ? R.mipmap.group_select : R.mipmap.group_unselect);
            binding.rvFees.setVisibility(1==bean.getExpanded() ? View.VISIBLE : View.GONE);
            // A fresh inner adapter is made on every bind. setPosition ties its callbacks to this
            // row, so onFeesSelected can replace the right entry.
            PaymentFeesAdapter feesAdapter = new PaymentFeesAdapter(context, this);
            feesAdapter.setPosition(position);
            // Vertical scrolling is disabled, so the inner list does not scroll inside the outer
            // one and a drag moves the outer list instead.
            binding.rvFees.setLayoutManager(new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            binding.rvFees.setHasFixedSize(true);
            binding.rvFees.setFocusable(false);
            feesAdapter.setFees(bean);
            binding.rvFees.setAdapter(feesAdapter);
            // The bean's flag is flipped between 1 and 0, and the full refresh rebinds the row so
            // the new visibility and icon take effect.
            binding.ivExpand.setOnClickListener(view -> {
                bean.setExpanded(1 == bean.getExpanded() ? 0 : 1);
                notifyDataSetChanged();
            });

            // Changes only the group's own select flag. The listener is told first, and then every
            // row is redrawn from the updated beans.
            binding.cbSelect.setOnClickListener(view -> {
                bean.setSelect(!bean.isSelect());
                notifyFeesChanged();
                notifyDataSetChanged();
            });
        }
    }

    private void notifyFeesChanged(){
        listener.onFeesChanged(fees);
    }

    @Override
    public int getItemCount() {
        return fees.size();
    }

    @Override
    public void onFeesSelected(PaymentFeesNewBean.FeesBean item, int position) {
        fees.set(position, item);
        notifyDataSetChanged();
        notifyFeesChanged();
    }


    public interface OnFeesChangeListener{
        void onFeesChanged(List<PaymentFeesNewBean.FeesBean> feesList);
    }
}
