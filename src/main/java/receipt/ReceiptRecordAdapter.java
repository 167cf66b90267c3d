/*
 * Shows charge records as a checkable list. Each row has a check icon, charge date, cost name and
 * due amount. Selection is stored on the record beans themselves through setClick and isClick.
 * Tapping a row flips that record's flag, redraws, and passes the whole records list to the
 * listener. selectAll sets every non-null record at once and isAllSelected reads the flags back.
 * Both work on the same list that setRecords replaces and addRecords extends.
 */
package receipt;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemReceiptRecordBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Receipt.ReceiptRecordBean;
import thwy.cust.android.utils.CommonUtils;

public class ReceiptRecordAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private RecordSelectionListener listener;

    /**
     * Holds the records and their selection flags. The constructor, setRecords and addRecords
     * never leave it null.
     */
    private List<ReceiptRecordBean> records;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    //收费项目选中回调接口
    public interface RecordSelectionListener {
        void setRecordList(List<ReceiptRecordBean> records);
    }

    public ReceiptRecordAdapter(Context context, RecordSelectionListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        records = new ArrayList<>();
    }

    public void setRecords(List<ReceiptRecordBean> records) {
        // Null or empty input becomes a new empty list. Any other list is kept by reference, so
        // its beans' flags are the ones toggled later.
        this.records = CommonUtils.isListEmpty(records) ? new ArrayList<ReceiptRecordBean>() : records;
        notifyDataSetChanged();
    }

    public void addRecords(List<ReceiptRecordBean> records) {
        List<ReceiptRecordBean> recordsArrayList = CommonUtils.isListEmpty(records) ? new ArrayList<ReceiptRecordBean>() : records;
        // Appends to the current list. If setRecords stored the caller's list, the caller's list
        // also grows.
        this.records.addAll(recordsArrayList);
        notifyDataSetChanged();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemReceiptRecordBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_receipt_record, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        ItemReceiptRecordBinding binding = (ItemReceiptRecordBinding) holder.getBinding();
        ReceiptRecordBean record = records.get(position);
        if (record != null) {

            // The icon is chosen from the flag on every bind, so a recycled row never keeps
            // another record's check state.
            binding.ivCheck.setImageResource(record.isClick() ? R.mipmap.checkbox_true : R.mipmap.checkbox_false);
            binding.tvChargeDate.setText(record.getChargeDate());
            binding.tvCostName.setText(record.getCostName());
            binding.tvDueAmount.setText(String.valueOf(record.getDueAmount()));

            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag flips before the redraw and the callback, so both see the new
                    // state. The listener receives every record, not just the checked ones, and
                    // must filter by isClick itself. This path calls the listener without a null
                    // check.
                    record.setClick(!record.isClick());
                    notifyDataSetChanged();
                    listener.setRecordList(records);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    //改变item选中状态
    public void selectAll(boolean isSelected) {
        if (records == null)
            return;

        for (ReceiptRecordBean bean : records) {
            if (bean != null)
                bean.setClick(isSelected);
        }

        if (listener != null)
            listener.setRecordList(records);

        notifyDataSetChanged();
    }


    //判断缴费明细是否全选
    public boolean isAllSelected() {
        if (records == null)
            return false;

        // Null entries are skipped. An empty list, or one holding only nulls, therefore returns
        // true. For example, [checked, null] gives true, while [checked, unchecked] stops at the
        // second entry and gives false.
        for (ReceiptRecordBean bean : records) {
            if (bean != null && !bean.isClick())
                return false;
        }

        return true;
    }

}
