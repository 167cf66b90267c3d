/*
 * Feeds a RecyclerView of market posts. setList swaps the backing list and redraws every row, and
 * onCreateViewHolder inflates an item_sec_kill binding and parks it on a BaseViewHolder.
 * onBindViewHolder then fills that binding from the post at the position and loads the first entry
 * of the post's comma-separated image string through Picasso. Taps go straight to the listener
 * given to the constructor.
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

import app.databinding2.ItemSecKillBinding;
import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * Home tab recommended market rows (item_sec_kill): first image, title and price (0 shows
 * "面议", as in the community list). A tap opens the post through the listener.
 */
public class NeighbourAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface NeighbourClickListener {
        void openPostDetails(NeighbourBean bean);
    }

    private Context context;
    private NeighbourClickListener listener;
    private List<NeighbourBean> list = new ArrayList<>();

    public NeighbourAdapter(Context context, NeighbourClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself, so changes the caller makes to it appear only after
     * another setList or notify call. A null list becomes an empty one, so getItemCount returns 0
     * instead of throwing.
     */
    public void setList(List<NeighbourBean> list) {
        this.list = list == null ? new ArrayList<NeighbourBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSecKillBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_sec_kill, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always stores an ItemSecKillBinding.
        ItemSecKillBinding binding = (ItemSecKillBinding) holder.getBinding();
        final NeighbourBean bean = list.get(position);
        binding.tvTitle.setText(bean.getTitle());
        binding.tvPrice.setText(bean.getPrice() == 0 ? "面议" : "￥" + bean.getPrice());
        String image = bean.getImages();
        if (!CommonUtils.isBlank(image)) {
            // The limit of -1 keeps empty pieces, so ",b.jpg" yields "" as the first entry and the
            // check below falls back to the default image instead of loading b.jpg.
            image = image.split(",", -1)[0];
        }
        if (!CommonUtils.isBlank(image)) {
            Picasso.with(context).load(image).placeholder(R.mipmap.image_loading)
                    .error(R.mipmap.ic_default_adimage).resize(320, 320).into(binding.ivImage);
        } else {
            // A recycled row may still have a Picasso load in flight for an earlier post;
            // cancelling it stops that image from landing over the default set next.
            Picasso.with(context).cancelRequest(binding.ivImage);
            binding.ivImage.setImageResource(R.mipmap.ic_default_adimage);
        }
        // The lambda captures this row's bean, so each rebind replaces the tap target with the
        // post now on screen.
        binding.llContent.setOnClickListener(v -> listener.openPostDetails(bean));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
