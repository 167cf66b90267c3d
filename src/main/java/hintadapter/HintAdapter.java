/*
 * Shows notice tips in a RecyclerView, one data-bound row per tip with its heading and issue date,
 * and hands a tapped tip to the listener given at construction. setList replaces the backing list
 * and addList appends to it, and both redraw the whole list.
 */
package hintadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemSmallHintBinding;
import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Community.NotifyInfoBean;

/**
 * Tips list of HintActivity (item_small_hint rows: heading and issue date). A tap hands the tip to
 * the listener.
 */
public class HintAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onClick(NotifyInfoBean bean);
    }

    private Context context;
    private OnItemClickListener listener;
    private List<NotifyInfoBean> list = new ArrayList<>();

    public HintAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<NotifyInfoBean> list) {
        // A null list becomes an empty one, so getItemCount and addList never see null. A non-null
        // list is kept by reference and shared with the caller.
        this.list = list == null ? new ArrayList<NotifyInfoBean>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<NotifyInfoBean> list) {
        if (list != null) {
            // The list last given to setList is appended to in place, so it must allow addAll.
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSmallHintBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_small_hint, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemSmallHintBinding binding = (ItemSmallHintBinding) holder.getBinding();
        final NotifyInfoBean bean = list.get(position);
        binding.tvTitle.setText(bean.getHeading());
        binding.tvData.setText(bean.getIssueDate());
        // The bean is captured at each bind, so a recycled row reports the tip it shows now and
        // not the one it showed before.
        binding.llView.setOnClickListener(v -> listener.onClick(bean));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
