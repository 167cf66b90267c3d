/*
 * Displays bills grouped by year in a read-only expandable list: each group row shows the group
 * title followed by "年" and the group's due total, and each child row shows one bill's due date
 * and due amount. Groups are replaced as a whole through setGroups. Every count and lookup indexes
 * straight into that list and into each group's getList(), so group and child positions must match
 * the current data. Row views are recycled by keeping the data-binding object in the root view's
 * tag.
 */
package app.payment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemPaymentBillItemBinding;
import app.databinding2.ItemPaymentTitleBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;

public class PaymentBillExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<PaymentBillGroupBean> groups;

    public PaymentBillExpandableAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<>();
    }

    public void setGroups(List<PaymentBillGroupBean> groups) {
        // A null argument becomes an empty list, so getGroupCount returns 0 instead of failing.
        // Otherwise the caller's list itself is kept, so later changes to it show after the next
        // refresh.
        this.groups = groups == null ? new ArrayList<PaymentBillGroupBean>() : groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBill(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemPaymentTitleBinding binding;
        // A row is inflated only when no recycled view is supplied. The binding stored in the tag
        // lets a recycled row be refilled without looking up its child views again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_payment_title, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemPaymentTitleBinding) convertView.getTag();
        }
        PaymentBillGroupBean groupBean = groups.get(groupPosition);
        if (groupBean != null) {
            binding.tvTitle.setText(groupBean.getTitle() + "年");
            // The due total is formatted with two decimals, e.g. 1234.5 becomes "1234.50".
            binding.tvAmount.setText("本年费用合计" + String.format("%.2f",groupBean.getDueAmountSum()) + "元");
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemPaymentBillItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_payment_bill_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemPaymentBillItemBinding) convertView.getTag();
        }
        PaymentBillBean bill = groups.get(groupPosition).getList().get(childPosition);
        if (bill != null) {
            // This pattern always shows two decimals and at least one integer digit, so 0.5 is
            // shown as "0.50".
            DecimalFormat df = new DecimalFormat("######0.00");
            binding.tvDate.setText(bill.getFeesDueDate());
            binding.tvAmount.setText("本期费用合计" + df.format(bill.getDueAmount()) + "元");
        }
        return convertView;
    }

    /**
     * Both positions must be valid for the current groups, or List.get throws.
     */
    public PaymentBillBean getBill(int groupPosition, int childPosition){
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
