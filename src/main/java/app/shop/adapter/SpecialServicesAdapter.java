/*
 * Lists special-service messages in a RecyclerView. Each row shows a title, content, time, reply
 * count and the first image from a comma-separated image field; Glide loads that image or, if
 * there is none, a default resource. Taps, long presses and taps on the reply area each go to
 * their own listener callback. setServices replaces the list, appendServices extends it, and both
 * redraw every row.
 */
package app.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemMySpecialServicesBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.MySpecialServicesBean;
import thwy.cust.android.utils.CommonUtils;

public class SpecialServicesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<MySpecialServicesBean> services;
    private SpecialServiceListener listener;

    public SpecialServicesAdapter(Context context, SpecialServiceListener listener) {
        this.context = context;
        this.listener = listener;
        services = new ArrayList<>();
    }

    public void setServices(List<MySpecialServicesBean> services) {
        // A list that CommonUtils.isListEmpty flags is swapped for a new ArrayList, so the held
        // list can always take later appends.
        this.services = CommonUtils.isListEmpty(services) ? new ArrayList<MySpecialServicesBean>() : services;
        this.notifyDataSetChanged();
    }

    public void appendServices(List<MySpecialServicesBean> services) {
       this.services.addAll(CommonUtils.isListEmpty(services) ? new ArrayList<MySpecialServicesBean>() : services);
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // No inflater is cached; a new LayoutInflater is taken from the context on every row
        // creation.
        ItemMySpecialServicesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context) , R.layout.item_my_special_services , viewGroup , false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ItemMySpecialServicesBinding binding = (ItemMySpecialServicesBinding)viewHolder.getBinding();
        final MySpecialServicesBean service = services.get(position);
        if (service != null){
            // A blank title is shown as a fixed default title string. Blank content and a blank
            // time become empty text, so a reused row never keeps the previous row's text.
            binding.tvTitle.setText(CommonUtils.isBlank(service.getTitle()) ? "特约服务留言" : service.getTitle());
            binding.tvContent.setText(CommonUtils.isBlank(service.getContent()) ? "" : service.getContent());
            binding.tvTime.setText(CommonUtils.isBlank(service.getPubDate()) ? "" : service.getPubDate());
            // Joining with "" turns the reply count into text, so setText gets a string rather
            // than an int that would be read as a resource id.
            binding.tvReplyCount.setText(service.getReplyCount()+"");

            String imgPath = "" ;
            if (!CommonUtils.isBlank(service.getImages()))
            {
                if (service.getImages().contains(",")){
                    // Only the first entry of a comma-separated list is used: "a.jpg,b.jpg" gives
                    // "a.jpg". Because of the -1 limit, ",b.jpg" gives an empty first entry, which
                    // then falls through to the default image.
                    imgPath = service.getImages().split(",", -1)[0];
                }else {
                    imgPath = service.getImages();
                }
            }

            // The placeholder shows while a remote image loads, and the error resource replaces a
            // failed load. Both branches crop to 160 by 160 pixels.
            if (!CommonUtils.isBlank(imgPath)) {
                Glide.with(this.context)
                        .load(imgPath)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage)
                        .centerCrop()
                        .override(160, 160)
                        .into(binding.ivImage);
            }else {
                // When there is no image path, the default resource is loaded through Glide
                // itself, so any earlier request on the reused view is replaced.
                Glide.with(this.context)
                        .load(R.mipmap.ic_default_adimage)
                        .centerCrop()
                        .override(160, 160)
                        .into(binding.ivImage);
            }

            binding.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(service);
                }
            });

            binding.llContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick(service);
                    // Returning true consumes the long press, so the ordinary click callback does
                    // not also fire when the finger lifts.
                    return true;
                }
            });

            // The reply area has its own listener, so a tap there reports onReplyClick for this
            // row's bean.
            binding.llReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReplyClick(service);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public interface SpecialServiceListener{
        void onClick(MySpecialServicesBean bean);
        void onLongClick(MySpecialServicesBean bean);
        void onReplyClick(MySpecialServicesBean bean);
    }
}
