/*
 * A selectable tree of payment bills for a RecyclerView. It builds on TreeRecyclerAdapter, which
 * supplies the node list and the checking logic. Every node is bound into one checkbox row with a
 * title, price and optional icon. Clicking a leaf row clicks its checkbox, and a checkbox click
 * updates the node's checked state and then calls the check listener. The caller reads the result
 * through getSelectedBills and isAllSelected, and can check or clear every node with selectAll.
 */
package app.payment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.utils.TreeNode;
import thwy.cust.android.utils.TreeRecyclerAdapter;

public class PaymentBillAdapter extends TreeRecyclerAdapter {

    private OnCheckListener checkListener;
    private OnSelectAllListener selectAllListener;



    public void setCheckListener(OnCheckListener l) {
        checkListener = l;
    }

    public void setSelectAllListener(OnSelectAllListener l) {
       selectAllListener = l;
    }

    /**
     * Walks every node from getAllNodes and keeps the checked ones that carry data, cast to
     * PaymentBillBean. Checked nodes with null data are skipped, so a checked node without a bean
     * never reaches the result.
     */
    public List<PaymentBillBean> getSelectedBills() {
        List<PaymentBillBean> beans = new ArrayList<>();
        List<TreeNode> lines = getAllNodes();
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).isChecked() && ((TreeNode) lines.get(i)).data != null) {
                beans.add((PaymentBillBean) ((TreeNode) lines.get(i)).data);
            }
        }
        return beans;
    }

    /**
     * Returns false for a null or empty node list, so an empty tree never counts as fully
     * selected. Otherwise it returns false at the first unchecked node.
     */
    public boolean isAllSelected(){
        List<TreeNode> lines = getAllNodes();
        if(lines == null || lines.size() == 0){
            return false;
        }
        for (TreeNode line : lines) {
            if(!line.isChecked()){
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the flag on every node directly rather than through the superclass setChecked. The
     * select-all listener runs only after the whole loop, so it sees the finished state.
     */
    public void selectAll(boolean selected){
        List<TreeNode> lines = getAllNodes();
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setChecked(selected);
        }
        selectAllListener.onSelectAll();
    }


    public PaymentBillAdapter(
            RecyclerView recyclerView,
            Context context, List<TreeNode> datas,
            int rowResId,
            int itemLayoutResId,
            int headerLayoutResId) {
        super(recyclerView, context, datas, rowResId, itemLayoutResId, headerLayoutResId);
    }

    public PaymentBillAdapter(RecyclerView recyclerView, Context context, List<TreeNode> datas,
                              int itemLayoutResId) {
        super(recyclerView, context, datas, itemLayoutResId);
    }

    class BillViewHolder extends RecyclerView.ViewHolder{

        public CheckBox checkBox;
        public TextView titleView;
        public TextView priceView;
        public ImageView iconView;

        public BillViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checked);
            titleView = itemView.findViewById(R.id.title);
            priceView = itemView.findViewById(R.id.price);
            iconView = itemView.findViewById(R.id.icon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every node, whether leaf or parent, is inflated from the same layout, because viewType
        // is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item1, parent,false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindNode(final TreeNode item, final RecyclerView.ViewHolder holder, int position) {
        // Stops RecyclerView from reusing this holder for another position, so the listeners
        // attached below stay with this node's row.
        holder.setIsRecyclable(false);
        final BillViewHolder billHolder = (BillViewHolder) holder;
        // Both branches set the bold flag explicitly, so the paint never keeps a value from an
        // earlier bind.
        if(item.isBold()){
            billHolder.titleView.getPaint().setFakeBoldText(true);
        }else{
            billHolder.titleView.getPaint().setFakeBoldText(false);
        }
        if(item.isLeaf()){
            PaymentBillBean bean = (PaymentBillBean)item.data;
            billHolder.priceView.setText(item.getPrice());

            // Only leaf rows make the whole row clickable. performClick toggles the checkbox and
            // fires its click listener, so a row tap follows the same path as a direct checkbox
            // tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BillViewHolder)holder).checkBox.performClick();
                }
            });


        }else{
            billHolder.priceView.setText(item.getPrice());
        }

        // The listener is attached before the checkbox state is restored below. setChecked does
        // not fire an OnClickListener, so restoring the state does not call back into setChecked
        // or onCheck.
        billHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(item, billHolder.checkBox.isChecked());
                checkListener.onCheck();
            }
        });

        if(item.isChecked()){
            billHolder.checkBox.setChecked(true);
        }else {
            billHolder.checkBox.setChecked(false);
        }

        // -1 表示没有图标
        if(item.getIcon() == -1){
            // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or
            // not a row has an icon.
            billHolder.iconView.setVisibility(View.INVISIBLE);
        }else{
            billHolder.iconView.setVisibility(View.VISIBLE);
            billHolder.iconView.setImageResource(item.getIcon());
        }

        billHolder.titleView.setText(item.getName());
    }

    public interface  OnSelectAllListener{
        void onSelectAll();
    }
    public interface  OnCheckListener{
        void onCheck();
    }
}
