/*
 * Lists work entries, showing each entry's content, date and a state label whose background
 * depends on the state text. bindItem switches on the state string to pick a drawable. For
 * completed entries it also replaces the label with "not evaluated" or "evaluated", based on
 * getHasEvaluate. setWorkList replaces the list and addWorkList appends to it, each turning a null
 * argument into an empty list. A tap on a row passes that entry to the listener, if one is set.
 */
package repair;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemAllWorkBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Allwork.AllWorkBean;
import thwy.cust.android.utils.CommonUtils;

public class AllWorkAdapter extends RecyclerView.Adapter {

    private Context context;
    private WorkClickListener listener;
    private List<AllWorkBean> works;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public interface WorkClickListener {
        void onClick(AllWorkBean bean);
    }

    public AllWorkAdapter(Context context, WorkClickListener listener) {
        this.context = context;
        this.listener = listener;
        works = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setWorkList(List<AllWorkBean> works) {
        // Only null is replaced. An empty list is stored as given, which still yields zero rows.
        this.works = (works == null) ? new ArrayList<AllWorkBean>() : works;
        notifyDataSetChanged();
    }

    public void addWorkList(List<AllWorkBean> works) {
        List<AllWorkBean> workList = (works == null) ? new ArrayList<AllWorkBean>() : works;
        // Guards addAll against a null backing list before appending.
        if (this.works == null) this.works = new ArrayList<>();
        this.works.addAll(workList);
        notifyDataSetChanged();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemAllWorkBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_all_work_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }


    public void bindItem(BaseViewHolder holder, int position) {
        ItemAllWorkBinding binding = (ItemAllWorkBinding) holder.getBinding();
        AllWorkBean work = works.get(position);
        if (work != null) {
            binding.tvContent.setText(work.getIncidentContent());
            // The state text must be non-null, because a switch on a null String throws
            // NullPointerException.
            String textState = work.getState();
            int pJNum = work.getHasEvaluate();  //是否已评价 0未评价
            binding.tvState.setText(textState);
            binding.tvDate.setText(work.getIncidentDate());
            switch (textState) {
                // "In progress" and "accepted" share the underway background, and their label
                // keeps the raw state text.
                case "进行中":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_underway);
                    break;
                case "已受理":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_underway);
                    break;
                case "完成":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_complete);
                    // A completed entry's label is overwritten. A value of 0 shows "not
                    // evaluated", and any other value, for example 1 or 2, shows "evaluated".
                    if (pJNum == 0)
                        binding.tvState.setText("未评价");
                    else
                        binding.tvState.setText("已评价");
                    break;
                case "取消":
                    binding.tvState.setBackgroundResource(R.drawable.drawable_cancel);
                    break;
                // Any unlisted state text keeps its own text on the underway background.
                default:
                    binding.tvState.setBackgroundResource(R.drawable.drawable_underway);
                    break;
            }

            // A new listener is set on every bind, capturing this row's entry, so a recycled row
            // reports the entry it currently shows.
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onClick(work);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, as judged by CommonUtils.isListEmpty, and otherwise
        // the list size.
        return CommonUtils.isListEmpty(works) ? 0 : works.size();
    }

}
