/*
 * Shows a three-level fee selection: years as expandable groups, months as child rows, and each
 * month's fees in a nested RecyclerView filled by PaymentFeesItemAdapter. Selection flags live on
 * the beans and flow downward. A group toggle cascades to its months and fees, a month toggle
 * cascades to its fees, and applyGroupSelection spreads a year's state to earlier or later years.
 * Binding also writes flags: years up to the current one are forced selected, and in mode 1 so are
 * the months up to the current month of the current year. setMode should be called before the list
 * is drawn. Month collapse state is kept separately, keyed by bean identity.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.databinding2.ItemPaymentFeesTitleBinding;
import app.databinding2.ItemPaymentFeesTitleItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.AnimatedExpandableListView;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;
import thwy.cust.android.bean.Payment.PaymentFeesItemBean;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.ToastUtils;

public class PaymentFeesExpandableAdapter
        extends AnimatedExpandableListView.AnimatedExpandableAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PaymentFeesGroupBean> groups;
    private boolean selectable = true;
    /**
     * Mode 1 lets months be toggled under the date rules in getRealChildView; any other value,
     * including the default 0, disables every month's select icon.
     */
    private int mode;
    /**
     * Always shows two decimals, e.g. 12 is shown as "12.00".
     */
    private DecimalFormat format = new DecimalFormat("######0.00");
    /**
     * Backed by an IdentityHashMap, so two month beans with equal values are collapsed
     * independently. Month beans that are new objects, for example after setGroups with fresh
     * data, start expanded.
     */
    private Set<PaymentFeesItemBean> collapsedItems =
            Collections.newSetFromMap(new IdentityHashMap<PaymentFeesItemBean, Boolean>());

    public PaymentFeesExpandableAdapter(Context context) {
        this(context,null);
    }

    /**
     * Called only from the public constructor with null, so the adapter starts with an empty list.
     */
    private PaymentFeesExpandableAdapter(Context context, List<PaymentFeesGroupBean> groups) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.groups = groups == null ? new ArrayList<PaymentFeesGroupBean>() : groups;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the live list, so callers see the selection flags set by binding and by clicks.
     */
    public List<PaymentFeesGroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<PaymentFeesGroupBean> groups) {
        // Unlike the constructor, this keeps a null list as given. The count and bean getters
        // check for null and report no groups or null beans.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if (groups != null) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        if (groups != null) {
            PaymentFeesGroupBean feesGroupBean = groups.get(groupPosition);
            if (feesGroupBean != null) {
                List<PaymentFeesItemBean> itemBeanList = feesGroupBean.getList();
                if (itemBeanList != null) {
                    return itemBeanList.size();
                }
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupBean(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemPaymentFeesTitleBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_fees_title_new, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemPaymentFeesTitleBinding) convertView.getTag();
        }
        // The expand arrow follows the list's own expanded state, passed in isExpanded. The select
        // icon further down follows the bean flag.
        if (isExpanded) {
            binding.ivExpand.setImageResource(R.mipmap.group_select);
        } else {
            binding.ivExpand.setImageResource(R.mipmap.group_unselect);
        }
        PaymentFeesGroupBean groupBean = groups.get(groupPosition);
        if (groupBean != null) {
            binding.tvTitle.setText(groupBean.getTitle() + "年");
            binding.tvAmount.setText("本年费用合计" + format.format(groupBean.getDueAmountSum()) + "元, " +
                    "本年未交费用" + format.format(groupBean.getDebtsAmountSum()) + "元");

            // Titles must be numeric year strings. A year up to the current one, e.g. 2023 when
            // the current year is 2024, is always selected and cannot be toggled. In mode 1 the
            // current year's later months keep their own state.
            if (Integer.parseInt(groupBean.getTitle()) <= Integer.parseInt(DateUtils.getCurrentDate("yyyy"))) {
                // Forced-selected years drop any earlier listener, because a recycled row may
                // still hold a GroupToggleListener for another year.
                binding.ivSelect.setOnClickListener(null);
                binding.ivSelect.setEnabled(false);
                groupBean.setSelect(true);
                List<PaymentFeesItemBean> itemBeanList = groupBean.getList();
                int length = itemBeanList == null ? 0 : itemBeanList.size();
                boolean laterMonthsFree = mode == 1 && Integer.parseInt(groupBean.getTitle()) == Integer.parseInt(DateUtils.getCurrentDate("yyyy"));
                // Month titles are compared as integers with the current month. For example, in
                // mode 1 during March, month "04" of the current year is skipped and keeps its own
                // flag, while "03" is selected.
                int currentMonth = Integer.parseInt(DateUtils.getCurrentDate("MM"));
                for (int i = 0; i < length; i++) {
                    PaymentFeesItemBean itemBean = itemBeanList.get(i);
                    if (laterMonthsFree && Integer.parseInt(itemBean.getTitle()) > currentMonth) {
                        continue;
                    }
                    // Each month and its fees take the group's flag, which is always true in this
                    // branch.
                    itemBean.setSelect(groupBean.isSelect());
                    List<PaymentFeesBean> beanList = itemBean.getList();
                    int length2 = beanList == null ? 0 : beanList.size();
                    for (int j = 0; j < length2; j++) {
                        PaymentFeesBean bean = beanList.get(j);
                        bean.setSelect(itemBean.isSelect());
                    }
                }
                // applyGroupSelection works in place, so the list is stored without requesting
                // another refresh of the list.
                List<PaymentFeesGroupBean> newGroups = applyGroupSelection(groupBean, groups);
                this.groups = newGroups;
            } else {
                binding.ivSelect.setEnabled(true);
                // A new listener is attached on each bind, so its captured position always matches
                // the group this row now shows.
                binding.ivSelect.setOnClickListener(new GroupToggleListener(groupPosition));
            }
            if (groupBean.isSelect()) {
                binding.ivSelect.setImageResource(R.mipmap.pay_select);
            } else {
                binding.ivSelect.setImageResource(R.mipmap.pay_no_select);
            }
        }
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemPaymentFeesTitleItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_fees_title_item_new, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemPaymentFeesTitleItemBinding) convertView.getTag();
        }
        PaymentFeesGroupBean groupBean = groups.get(groupPosition);
        if (groupBean != null) {
            List<PaymentFeesItemBean> itemList = groupBean.getList();
            if (itemList != null && itemList.size() > 0) {
                PaymentFeesItemBean itemBean = itemList.get(childPosition);

                // Mode 1 rules: in the current year, months up to the current month are locked as
                // selected; in earlier years every month is locked; in later years every month
                // stays toggleable. For example, in June 2024, month 06 of 2024 is locked while 07
                // can be tapped.
                if (mode == 1) {
                    if(Integer.parseInt(groupBean.getTitle()) == Integer.parseInt(DateUtils.getCurrentDate("yyyy"))){
                        if (Integer.parseInt(itemBean.getTitle()) <= Integer.parseInt(DateUtils.getCurrentDate("MM"))) {
                            itemBean.setSelect(true);
                            int length2 = itemBean.getList() == null ? 0 : itemBean.getList().size();
                            for (int j = 0; j < length2; j++) {
                                itemBean.getList().get(j).setSelect(true);
                            }
                            binding.ivSelect.setEnabled(false);
                            binding.ivSelect.setOnClickListener(null);
                        } else {
                            binding.ivSelect.setEnabled(true);
                            binding.ivSelect.setOnClickListener(new ItemToggleListener(groupPosition, childPosition));
                        }
                    }else if(Integer.parseInt(groupBean.getTitle()) < Integer.parseInt(DateUtils.getCurrentDate("yyyy"))){
                        itemBean.setSelect(true);
                        for (int j = 0; j < itemBean.getList().size(); j++) {
                            itemBean.getList().get(j).setSelect(true);
                        }
                        binding.ivSelect.setEnabled(false);
                        binding.ivSelect.setOnClickListener(null);
                    }else {
                        binding.ivSelect.setEnabled(true);
                        binding.ivSelect.setOnClickListener(new ItemToggleListener(groupPosition, childPosition));
                    }

                } else {
                    // Outside mode 1, months cannot be toggled here. Their state comes only from
                    // group toggles, selectAll or the forced rules in getGroupView.
                    binding.ivSelect.setEnabled(false);
                    binding.ivSelect.setOnClickListener(null);
                }

                if (itemBean.isSelect()) {
                    binding.ivSelect.setImageResource(R.mipmap.pay_select);
                } else {
                    binding.ivSelect.setImageResource(R.mipmap.pay_no_select);
                }

                binding.tvTitle.setText(itemBean.getTitle() + "月");
                binding.tvAmount.setText("本月费用合计" + format.format(itemBean.getDueAmountSum()) + "元, " +
                        "本月未交费用" + format.format(itemBean.getDebtsAmountSum()) + "元");

                final ItemPaymentFeesTitleItemBinding binding1 = binding;
                // Visibility is set on every bind from collapsedItems, because a recycled row
                // still shows the previous month's visibility.
                boolean expanded = !collapsedItems.contains(itemBean);
                binding.rvFees.setVisibility(expanded ? View.VISIBLE : View.GONE);
                binding.ivExpand.setImageResource(expanded ? R.mipmap.group_select : R.mipmap.group_unselect);
                binding.layoutExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Months start expanded; collapsed ones are kept in collapsedItems and
                        // applied on every bind.
                        if (binding1.rvFees.getVisibility() == View.VISIBLE) {
                            collapsedItems.add(itemBean);
                            binding1.rvFees.setVisibility(View.GONE);
                            binding1.ivExpand.setImageResource(R.mipmap.group_unselect);
                        } else {
                            collapsedItems.remove(itemBean);
                            binding1.rvFees.setVisibility(View.VISIBLE);
                            binding1.ivExpand.setImageResource(R.mipmap.group_select);
                        }
                    }
                });

                // A new nested adapter is built on every bind, so the nested list always belongs
                // to the month this row currently shows.
                PaymentFeesItemAdapter adapter = new PaymentFeesItemAdapter(context, new PaymentFeesItemAdapter.FeesItemCallback() {
                    @Override
                    public void onItemsChecked(List<PaymentFeesBean> beanList) {
                        if (beanList != null) {
                            // 遇到未选中的费用即结束，暂无其他处理
                            for (PaymentFeesBean bean : beanList) {
                                if (bean != null && !bean.isSelect()) {
                                    return;
                                }
                            }
                        }
                    }
                });
                binding.rvFees.setLayoutManager(new LinearLayoutManager(context));
                binding.rvFees.setNestedScrollingEnabled(true);
                binding.rvFees.setAdapter(adapter);

                // Every fee is reset to its month's flag before display, so fee flags always
                // mirror the month. This is also how selectAll and applyGroupSelection, which set
                // only month and group flags, reach the fees. The month's fee list must not be
                // null here.
                for (int i = 0; i < itemBean.getList().size(); i++) {
                    itemBean.getList().get(i).setSelect(itemBean.isSelect());
                }

                adapter.setItems(itemBean.getList());
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public PaymentFeesGroupBean getGroupBean(int groupPosition) {
        if(groups!=null){
            return groups.get(groupPosition);
        }
        return null;
    }

    public PaymentFeesItemBean getChildBean(int groupPosition, int childPosition) {
        if (groups != null) {
            PaymentFeesGroupBean feesGroupBean = groups.get(groupPosition);
            if (feesGroupBean != null) {
                List<PaymentFeesItemBean> itemBeanList = feesGroupBean.getList();
                if (itemBeanList != null) {
                    return itemBeanList.get(childPosition);
                }
            }
        }
        return null;
    }

    /**
     * Captures the group position at bind time. On click it flips the year's flag and copies it to
     * every non-null month and to each month's non-null fees.
     */
    class GroupToggleListener implements View.OnClickListener {
        private int groupPosition;

        GroupToggleListener(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            PaymentFeesGroupBean groupBean = groups.get(groupPosition);
            groupBean.setSelect(!groupBean.isSelect());
            for (PaymentFeesItemBean feesItemBean : groupBean.getList()) {
                if (feesItemBean == null) {
                    continue;
                }
                feesItemBean.setSelect(groupBean.isSelect());
                List<PaymentFeesBean> feesList = feesItemBean.getList();
                if (CommonUtils.isListEmpty(feesList)) {
                    // An empty or null fee list is swapped for an empty one, so the loop below
                    // does nothing.
                    feesList = new ArrayList<>();
                }
                for (PaymentFeesBean feesBean : feesList) {
                    if (feesBean == null) {
                        continue;
                    }
                    feesBean.setSelect(feesItemBean.isSelect());
                }
            }
            // Then earlier years are selected, or later years cleared, through
            // applyGroupSelection. setGroups stores the list and refreshes the views.
            List<PaymentFeesGroupBean> groupList = applyGroupSelection(groupBean, groups);
            setGroups(groupList);
            notifyDataSetChanged();
        }
    }

    /*
     * 为显示在groupBean上面的父项和子项分别进行赋值
     * */
    private List<PaymentFeesGroupBean> applyGroupSelection(PaymentFeesGroupBean currGroupBean, List<PaymentFeesGroupBean> allGroups) {
        // Changes the passed list in place and returns it; returns null when no list is given.
        if (allGroups == null) {
            return null;
        }
        if (currGroupBean == null) {
            return allGroups;
        }

        for (int i = 0; i < allGroups.size(); i++) {
            PaymentFeesGroupBean groupBeanPerItem = allGroups.get(i);
            // Titles are compared as strings with the Chinese-locale Collator. The toggled group
            // itself compares equal and is left untouched.
            int compare = Collator.getInstance(Locale.CHINA).compare(groupBeanPerItem.getTitle(), currGroupBean.getTitle());

            boolean isGroupSelect = currGroupBean.isSelect();
            List<PaymentFeesItemBean> itemBeanList = groupBeanPerItem.getList();
            int groupLength = itemBeanList == null ? 0 : itemBeanList.size();
            // Example with years 2023, 2024 and 2025: selecting 2024 selects 2023 and all its
            // months, and deselecting 2024 clears 2025 and its months. Fee flags are not changed
            // here; they follow the month flag the next time that month row is bound.
            if ((compare < 0 && isGroupSelect)) {
                groupBeanPerItem.setSelect(true);
                for (int i1 = 0; i1 < groupLength; i1++) {
                    itemBeanList.get(i1).setSelect(true);
                }
            }
            if ((compare > 0 && !isGroupSelect)) {
                groupBeanPerItem.setSelect(false);
                for (int i1 = 0; i1 < groupLength; i1++) {
                    itemBeanList.get(i1).setSelect(false);
                }
            }
        }
        return allGroups;
    }

    /**
     * Holds both positions captured at bind time and passes them to toggleItem, whose parameter
     * order is child first.
     */
    class ItemToggleListener implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        ItemToggleListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            toggleItem(childPosition, groupPosition);
        }
    }

    /**
     * Sets every month and group to b but leaves fee flags alone; the fees take the month flag
     * when each month row is bound again. Years forced selected in getGroupView become selected
     * again on their next bind, even after selectAll(false).
     */
    public void selectAll(boolean b) {
        if (groups != null && groups.size() > 0) {
            for (PaymentFeesGroupBean groupBean : groups) {
                if (groupBean != null) {
                    List<PaymentFeesItemBean> itemBeanList = groupBean.getList();
                    if (itemBeanList != null && itemBeanList.size() > 0) {
                        for (PaymentFeesItemBean feesItemBean : itemBeanList) {
                            feesItemBean.setSelect(b);
                        }
                    }
                    groupBean.setSelect(b);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Selecting a month requires the month just before it in the list to be selected already;
     * otherwise a toast is shown and nothing changes. Deselecting is always allowed. Example: with
     * months 01, 02 and 03 and month 02 unselected, tapping 03 is refused, while tapping 02
     * selects it and its fees.
     */
    private void toggleItem(int childPosition, int groupPosition) {
        PaymentFeesGroupBean groupBean = groups.get(groupPosition);
        List<PaymentFeesItemBean> itemBeanList = groupBean.getList();
        PaymentFeesItemBean itemBean = itemBeanList.get(childPosition);
        if (!itemBean.isSelect() && hasUnpaidBefore(itemBeanList, childPosition)) {
            ToastUtils.show(context, "不能跨月缴费");
            return;
        }
        itemBean.setSelect(!itemBean.isSelect());
        for (PaymentFeesBean bean : itemBean.getList()) {
            bean.setSelect(itemBean.isSelect());
        }
        // The year is selected only when all of its months are. Unlike a group toggle, this leaves
        // other years unchanged.
        groupBean.setSelect(allItemsSelected(itemBeanList));
        notifyDataSetChanged();
    }

    /**
     * Only the entry at childPosition - 1 is checked, so the first month (position 0) never has an
     * unpaid predecessor.
     */
    private boolean hasUnpaidBefore(List<PaymentFeesItemBean> itemBeanList, int childPosition) {
        for (int i = 0; i < itemBeanList.size(); i++) {
            if (i == childPosition -1) {
                return !itemBeanList.get(i).isSelect();
            }
        }
        return false;
    }

    /**
     * An empty month list counts as all selected.
     */
    private boolean allItemsSelected(List<PaymentFeesItemBean> itemBeanList) {
        for (PaymentFeesItemBean feesItemBean : itemBeanList) {
            if (!feesItemBean.isSelect()) {
                return false;
            }
        }
        return true;
    }
}
