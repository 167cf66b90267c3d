/*
 * Shows a list of visitor passes in a RecyclerView, one item_caller row each, and reports a tap on
 * a row to a CallerClickListener. setCallers replaces the whole list and refreshes it.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder. createHolder
 * stores the row's data binding in a BaseViewHolder, and bindHolder reads it back to fill in the
 * visitor name, the end-of-validity text and a status badge. The badge's colour and label come
 * from the delete flag, the end date and the scan date.
 */
package app.caller.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemCallerBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;

public class CallerAdapter extends RecyclerView.Adapter {

    private Context context;

    private CallerClickListener listener;

    /**
     * Backing list read by bindHolder and getItemCount; it starts empty, so the list shows zero
     * rows until setCallers is called.
     */
    private List<CallerBean> callers;

    public CallerAdapter(Context context, CallerClickListener listener) {
        this.context = context;
        this.listener = listener;
        callers = new ArrayList<>();
    }

    public void setCallers(List<CallerBean> callers) {
        // The list is kept by reference rather than copied, so getItemCount reflects its current
        // size at each call.
        this.callers = callers;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ItemCallerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_caller, parent, false);

        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        ItemCallerBinding binding = (ItemCallerBinding)holder.getBinding();

        final CallerBean caller = callers.get(position);

        if (caller == null) return;

        binding.tvVisitorName.setText(caller.getVisitorName());
        // The end date is read as yyyy-MM-dd HH:mm:ss text and shown in a year/month/day form
        // without seconds, after the "valid until" label.
        binding.tvValidDate.setText("有效期至：" + DateUtils.formatDate(caller.getEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));

        DateUtils.parseToMillis(caller.getStartDate(), "yyyy-MM-dd HH:mm:ss");
        long endMillis = DateUtils.parseToMillis(caller.getEndDate(), "yyyy-MM-dd HH:mm:ss");

        // Voided passes, and passes whose end time is now or already past, get the grey badge; all
        // others get blue with white text. Both branches set both the background and the colour,
        // because a recycled row keeps its previous styling.
        if (caller.getIsDelete() == 1 || endMillis <= System.currentTimeMillis()) {
            binding.tvStatus.setBackgroundResource(R.drawable.drawable_bill_info_house_bg);
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.black_4c));
        }
        else {
            binding.tvStatus.setBackgroundResource(R.drawable.parcel_blue_bg);
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white_ff));
        }

        // The label is chosen in priority order: voided, then expired, then scanned, else in
        // effect. A non-blank scan date on a pass that is neither deleted nor expired keeps the
        // blue style from above but shows the 已失效 label.
        if (caller.getIsDelete() == 1) {
            binding.tvStatus.setText("已作废");
        }
        else if (System.currentTimeMillis() > endMillis) {
            binding.tvStatus.setText("已过期");
        }
        else if (!CommonUtils.isBlank(caller.getScanDate())) {
            binding.tvStatus.setText("已失效");
        }
        else {
            binding.tvStatus.setText("生效中");
        }

        // The click handler captures this row's bean, and taps do nothing while no listener is
        // set.
        binding.callerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(caller);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return callers.size();
    }

    public interface CallerClickListener {
        void onItemClick(CallerBean caller);
    }

}
