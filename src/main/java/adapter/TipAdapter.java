/*
 * Feeds a RecyclerView of notices shown with a cover image. setList replaces the backing list and
 * redraws, and onCreateViewHolder inflates item_tips_item and stores the binding on a
 * BaseViewHolder. onBindViewHolder sets heading and date, then either loads the cover through
 * Picasso or shows a default image. Each tap passes the row's notice to the listener.
 */
package adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.TipsItemBinding;
import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * Home tab community news rows (item_tips_item): cover image, heading and issue date. A tap hands
 * the notice to the listener.
 */
public class TipAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface TipClickListener {
        void onNoticeSelected(NotifyInfoBean val);
    }

    private Context context;
    private TipClickListener listener;
    private List<NotifyInfoBean> list = new ArrayList<>();

    public TipAdapter(Context context, TipClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object as is, and turns null into an empty list so the item count is
     * 0.
     */
    public void setList(List<NotifyInfoBean> list) {
        this.list = list == null ? new ArrayList<NotifyInfoBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TipsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_tips_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TipsItemBinding binding = (TipsItemBinding) holder.getBinding();
        final NotifyInfoBean bean = list.get(position);
        binding.tvTitle.setText(bean.getHeading());
        binding.tvData.setText(bean.getIssueDate());
        String image = bean.getImageUrl();
        // ImageUrl may hold several comma-separated URLs; the first one is the cover.
        if (!CommonUtils.isBlank(image)) {
            // The limit of -1 keeps empty pieces, so a value such as ",x.jpg" gives "" here and
            // the row takes the default image.
            image = image.split(",", -1)[0];
        }
        if (!CommonUtils.isBlank(image)) {
            Picasso.with(context).load(image).placeholder(R.mipmap.loading)
                    .error(R.mipmap.ic_default_adimage).into(binding.imView);
        } else {
            // Cancels any Picasso load still pending on this recycled ImageView, so an older
            // notice's cover cannot replace the default image afterwards.
            Picasso.with(context).cancelRequest(binding.imView);
            binding.imView.setImageResource(R.mipmap.ic_default_adimage);
        }
        // The captured bean is the one bound at this position, and a later bind swaps in a new
        // listener.
        binding.llView.setOnClickListener(v -> listener.onNoticeSelected(bean));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
