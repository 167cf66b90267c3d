/*
 * Lists the monthly fee entries of one fee group, each with a checkbox, and applies selection
 * rules when a checkbox is tapped. setFees stores the group and its entries. In "YEAR" mode a tap
 * selects every entry in the tapped entry's year; otherwise it selects every entry up to and
 * including the tapped month. Either way the entries are written back into the group, the group's
 * own flag is set, and the group is reported together with the position given to setPosition.
 * Entry dates are expected as "year-month" strings.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemFeesNewBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Payment.PaymentFeesNewBean;
import thwy.cust.android.utils.CommonUtils;

public class PaymentFeesAdapter extends RecyclerView.Adapter {

    /**
     * 选中items
     */
    public interface FeesSelectListener {
        /**
         * Receives the whole group after a tap changed its selection, together with the position
         * last passed to setPosition.
         */
        void onFeesSelected(PaymentFeesNewBean.FeesBean fees, int i);
    }

    private FeesSelectListener listener;

    private LayoutInflater inflater;

    private List<PaymentFeesNewBean.FeesBean.FeesDetailBean> fees;

    private PaymentFeesNewBean.FeesBean feesGroup;

    /**
     * Only handed back to the listener; it stays 0 until setPosition is called.
     */
    private int selectedPosition;

    PaymentFeesAdapter(Context context,FeesSelectListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.fees = new ArrayList<>();
    }

    public void setFees(PaymentFeesNewBean.FeesBean feesBean) {
        this.feesGroup = feesBean;
        // An empty or missing entry list becomes a new empty list, so getItemCount returns 0.
        // feesBean itself must not be null, because it is kept for the selection rules.
        if (CommonUtils.isListEmpty(feesBean.getFees())) {
            fees = new ArrayList<>();
        } else {
            fees = feesBean.getFees();
        }
        notifyDataSetChanged();
    }

    public void setPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemFeesNewBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_fees_new, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(BaseViewHolder baseViewHolder, int position) {
        ItemFeesNewBinding binding = (ItemFeesNewBinding) baseViewHolder.getBinding();
        PaymentFeesNewBean.FeesBean.FeesDetailBean bean = fees.get(position);
        if (bean != null) {
            // When the group is selected, every row shows as checked whatever the entry's own flag
            // is.
            if (feesGroup.isSelect()) {
                binding.cbSelect.setChecked(true);
            } else {
                binding.cbSelect.setChecked(bean.isSelect());
            }
            DecimalFormat df = new DecimalFormat("######0.00");
            // "2024-03" is shown as "2024年03月". A date without a dash leaves the date text
            // unchanged.
            if (bean.getFeesDueDate().contains("-")) {
                String[] yearAndMonth = bean.getFeesDueDate().split("-");
                binding.tvDate.setText(yearAndMonth[0] + "年" + yearAndMonth[1] + "月");
            }
            binding.tvDueAmount.setText(df.format(bean.getDueAmount()) + " 元");
            binding.tvDebtsAmount.setText(df.format(bean.getDebtsAmount()) + " 待缴");
            binding.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of the entry's stored flag. Neither path
                    // notifies this adapter, so other rows show their new states only after a
                    // refresh such as setFees.
                    if ("YEAR".equals(feesGroup.getMode())) {
                        selectYear(bean, !bean.isSelect());
                    } else {
                        selectRange(bean, !bean.isSelect());
                    }
                }
            });
        }
    }

    /**
     * 按年缴费：将fees中和bean同一年的item更新为选择状态，其余item取消选择
     */
    private void selectYear(PaymentFeesNewBean.FeesBean.FeesDetailBean bean, boolean state) {
        // Only the part before the first dash is used, and it must parse as an integer or
        // Integer.valueOf throws.
        String[] yearAndMonth = bean.getFeesDueDate().split("-");
        int year = Integer.valueOf(yearAndMonth[0]);

        boolean isSameYear = true;

        for (PaymentFeesNewBean.FeesBean.FeesDetailBean detailBean : fees) {
            String[] yearAndMonthGroup = detailBean.getFeesDueDate().split("-");
            int yearGroup = Integer.valueOf(yearAndMonthGroup[0]);
            // Example: entries 2023-11, 2023-12 and 2024-01. Selecting 2023-12 selects both 2023
            // entries and clears 2024-01.
            if (yearGroup == year) {
                detailBean.setSelect(state);
            } else {
                isSameYear = false;
                detailBean.setSelect(false);
            }
        }
        // The group is selected only when every entry shares the tapped year and the new state is
        // true. In the example above it stays unselected.
        feesGroup.setSelect(isSameYear && state);
        feesGroup.setFees(fees);
        listener.onFeesSelected(feesGroup, selectedPosition);
    }

    /**
     * 按月缴费：将点击的item及其之前的items都设置为相同的选择状态，其余item取消选择
     *
     * @param clickedBean 被点击的item
     */
    private void selectRange(PaymentFeesNewBean.FeesBean.FeesDetailBean clickedBean, boolean state) {
        String[] yearAndMonth = clickedBean.getFeesDueDate().split("-");
        int year = Integer.valueOf(yearAndMonth[0]);
        int month = Integer.valueOf(clickedBean.getFeesDueDate().split("-")[1]);

        boolean isSameChecked = true;

        for (PaymentFeesNewBean.FeesBean.FeesDetailBean bean : fees) {
            int yearWrapper = Integer.valueOf(bean.getFeesDueDate().split("-")[0]);
            int monthWrapper = Integer.valueOf(bean.getFeesDueDate().split("-")[1]);
            // Matches every entry dated on or before the tapped month. For a tap on 2024-03:
            // 2024-02 passes the first test, and 2023-12 passes the second (earlier year, later
            // month). 2024-05 and 2025-01 fail both tests and are cleared.
            if ((yearWrapper <= year && monthWrapper <= month) || (yearWrapper < year && monthWrapper > month)) {
                bean.setSelect(state);
            } else {
                bean.setSelect(false);
                isSameChecked = false;
            }
        }
        // No entry was cleared only if the tapped entry is the latest one, so selecting the latest
        // entry selects the whole group.
        feesGroup.setSelect(isSameChecked && state);
        feesGroup.setFees(fees);
        listener.onFeesSelected(feesGroup, selectedPosition);
    }

    @Override
    public int getItemCount() {
        return fees.size();
    }
}
