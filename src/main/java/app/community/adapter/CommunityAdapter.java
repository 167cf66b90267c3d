/*
 * Renders either neighbourhood-market posts or community notices in one RecyclerView, chosen for
 * the whole adapter by the viewType field: 2 means posts, any other value means notices. Both
 * kinds use the item_community layout, and bindHolder shows one section and hides the other. Each
 * list has a set method that replaces it and an add method that appends to it, and all four
 * refresh the whole list. getItemCount and bindHolder index into whichever list viewType selects.
 * Taps on a post go to onMarketClickLister and taps on a notice go to onClickLister.
 */
package app.community.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemCommunityBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.utils.CommonUtils;

public class CommunityAdapter extends RecyclerView.Adapter {

    private Context context;

    private CommunityClickListener listener;

    private List<NotifyInfoBean> notifyInfos;

    private List<NeighbourBean> neighbours;

    private int viewType;           // 2：邻里圈，其他：小区公告

    public CommunityAdapter(Context context, CommunityClickListener listener) {
        this.context = context;
        this.listener = listener;
        notifyInfos = new ArrayList<>();
        neighbours = new ArrayList<>();
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * This is one mode for the whole adapter, not RecyclerView's per-row type. Setting it does not
     * notify, so a change shows only after a later set or add call, or after notifyDataSetChanged.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setNotifyInfos(List<NotifyInfoBean> notifyInfos) {
        // Null becomes an empty list, so the add method and getItemCount never see null. A
        // non-null list is kept by reference.
        this.notifyInfos = notifyInfos == null ? new ArrayList<NotifyInfoBean>() : notifyInfos;

        notifyDataSetChanged();
    }

    public void addNotifyInfos(List<NotifyInfoBean> notifyInfos) {
        List<NotifyInfoBean> new_notifyInfos = notifyInfos == null ? new ArrayList<NotifyInfoBean>() : notifyInfos;

        // Appends to the list currently held. After setNotifyInfos was given a list, that same
        // list object grows. addNeighbours works the same way.
        this.notifyInfos.addAll(new_notifyInfos);

        notifyDataSetChanged();
    }

    public void setNeighbours(List<NeighbourBean> neighbours) {
        this.neighbours = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;

        notifyDataSetChanged();
    }

    public void addNeighbours(List<NeighbourBean> neighbours) {
        List<NeighbourBean> new_neighbours = neighbours == null ? new ArrayList<NeighbourBean>() : neighbours;

        this.neighbours.addAll(new_neighbours);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not used, so every row is inflated from the same layout.
        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemCommunityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_community, parent, false);

        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        ItemCommunityBinding binding = (ItemCommunityBinding)holder.getBinding();

        if (viewType == 2) {                // 邻里圈
            // Both sections are set on every bind, because a recycled holder may last have shown
            // the other mode.
            binding.neighbourLayout.setVisibility(View.VISIBLE);
            binding.noticeLayout.setVisibility(View.GONE);
            //赞的icon
            Drawable star_red = context.getResources().getDrawable(R.mipmap.zan_red);
            star_red.setBounds(0, 0, star_red.getMinimumWidth(), star_red.getMinimumHeight());
            Drawable star_grey = context.getResources().getDrawable(R.mipmap.zan_gray);
            star_grey.setBounds(0, 0, star_grey.getMinimumWidth(), star_grey.getMinimumHeight());

            final NeighbourBean neighbour = neighbours.get(position);

            if (neighbour == null) return;

            binding.tvUserName.setText(neighbour.getUserName() + " ");
            binding.tvEditDate.setText(neighbour.getLastEditDate());
            binding.tvTitle.setText(neighbour.getTitle());
            // A price of 0 shows the negotiable label; any other value is shown after the yuan
            // sign, for example 25 shows as ￥25.
            binding.tvPrice.setText(neighbour.getPrice() == 0 ? "面议" : "￥" + neighbour.getPrice());
            binding.tvQuality.setText(neighbour.getQuality());

            // A blank avatar URL loads the bundled default head image instead. Both paths resize
            // the image to 160x160.
            if (!CommonUtils.isBlank(neighbour.getUserPic())) {
                Picasso.with(context).load(neighbour.getUserPic()).resize(160,160)
                        .error(R.mipmap.my_head).into(binding.ivUserHead);
            }
            else {
                Picasso.with(context).load(R.mipmap.my_head).resize(160,160)
                        .error(R.mipmap.my_head).into(binding.ivUserHead);
            }

            if (!CommonUtils.isBlank(neighbour.getImages())) {

                binding.imagesLayout.setVisibility(View.VISIBLE);

                // getImages is a comma-separated URL list, and at most its first two entries are
                // shown. With "a,b,c", a and b load into the two frames and the first frame gets
                // the left-rounded background.
                String[] covers = neighbour.getImages().split(",");
                if (covers.length > 1) {
                    binding.ivFirstImage.setVisibility(View.VISIBLE);
                    binding.secondImageLayout.setVisibility(View.VISIBLE);
                    binding.firstImageFrame.setBackgroundResource(R.drawable.banner_radius_left);

                    Picasso.with(context).load(covers[0]).placeholder(R.mipmap.image_loading)
                            .error(R.mipmap.ic_default_adimage).resize(400, 400)
                            .centerCrop().into(binding.ivFirstImage);
                    Picasso.with(context).load(covers[1]).placeholder(R.mipmap.image_loading)
                            .error(R.mipmap.ic_default_adimage).resize(400, 400)
                            .centerCrop().into(binding.ivSecondImage);
                }
                else {
                    // A single URL hides the second frame and uses the fully rounded background.
                    // The hide is set here because a recycled row from a two-image post would
                    // otherwise keep the frame visible.
                    binding.secondImageLayout.setVisibility(View.GONE);
                    binding.ivFirstImage.setVisibility(View.VISIBLE);
                    binding.firstImageFrame.setBackgroundResource(R.drawable.banner_radius);

                    Picasso.with(context).load(covers[0]).placeholder(R.mipmap.image_loading)
                            .error(R.mipmap.ic_default_adimage).resize(400, 400).into(binding.ivFirstImage);
                }
            }
            else {
                binding.imagesLayout.setVisibility(View.GONE);
            }

            // The lambda captures this position's bean and reads the listener field when the tap
            // happens.
            binding.neighbourLayout.setOnClickListener(v -> listener.onMarketClickLister(neighbour));
        }
        else {                              // 小区
            binding.neighbourLayout.setVisibility(View.GONE);
            binding.noticeLayout.setVisibility(View.VISIBLE);

            final NotifyInfoBean notifyInfoBean = notifyInfos.get(position);

            if (notifyInfoBean == null)
                return;

            if (!CommonUtils.isBlank(notifyInfoBean.getImageUrl())) {
                // For a comma-separated value only the first URL is loaded. A blank value loads
                // the loading image itself.
                if (notifyInfoBean.getImageUrl().contains(",")) {
                    String[] coverStr = notifyInfoBean.getImageUrl().split(",");
                    Picasso.with(context).load(coverStr[0]).placeholder(R.mipmap.loading)
                            .error(R.mipmap.loading).into(binding.ivNoticeImage);
                }
                else {
                    Picasso.with(context).load(notifyInfoBean.getImageUrl())
                            .placeholder(R.mipmap.loading).error(R.mipmap.loading).into(binding.ivNoticeImage);
                }
            }
            else {
                Picasso.with(context).load(R.mipmap.loading).placeholder(R.mipmap.loading)
                        .error(R.mipmap.loading).into(binding.ivNoticeImage);
            }

            // setMaxHeight takes pixels, so the cap is 480 px at any screen density. ImageView
            // applies it only when adjustViewBounds is enabled.
            binding.ivNoticeImage.setMaxHeight(240 * 2);

            binding.tvHeading.setText(notifyInfoBean.getHeading());
            binding.tvIssueDate.setText(notifyInfoBean.getIssueDate());
            binding.noticeLayout.setOnClickListener(v -> listener.onClickLister(notifyInfoBean));
        }
    }

    @Override
    public int getItemCount() {
        if (viewType == 2) {
            // Counts the list for the current mode; an empty list and a null list both give 0.
            return neighbours == null || neighbours.size() == 0 ? 0 : neighbours.size();
        }
        else {
            return notifyInfos == null || notifyInfos.size() == 0 ? 0 : notifyInfos.size();
        }
    }

    public void setListener(CommunityClickListener listener) {
        // The bound lambdas read this field when tapped, so rows bound earlier also call the new
        // listener.
        this.listener = listener;
    }

    public interface CommunityClickListener {

        void onClickLister(NotifyInfoBean notifyInfoBean);

        void onMarketClickLister(NeighbourBean neighbourBean);
    }
}
