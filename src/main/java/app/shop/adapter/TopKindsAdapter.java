/*
 * Shows top-level kinds as a RecyclerView grid of icon and name cells from the
 * item_business_classify layout. setKinds replaces the whole list and redraws; there is no append.
 * Each bind shows the type name and loads the first icon from a comma-separated icon field through
 * Glide, or a default image when the field holds no path. A tap on a cell passes its bean to the
 * listener's click method.
 */
package app.shop.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.BusinessClassifyItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.TopKindsBean;
import thwy.cust.android.utils.CommonUtils;

public class TopKindsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<TopKindsBean> kinds;
    private LayoutInflater inflater;
    private TopKindClickListener listener;

    public TopKindsAdapter(Context context, TopKindClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        kinds = new ArrayList<>();
    }


    public void setKinds(List<TopKindsBean> list) {
        // A list that CommonUtils.isListEmpty flags becomes a new ArrayList, so getItemCount
        // returns 0 rather than reading what was passed.
        kinds = CommonUtils.isListEmpty(list) ? new ArrayList<TopKindsBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BusinessClassifyItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_business_classify, viewGroup, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        BusinessClassifyItemBinding binding = (BusinessClassifyItemBinding) viewHolder.getBinding();
        final TopKindsBean kind = kinds.get(position);
        if (kind != null){
            // A blank type name becomes empty text, clearing any name left from the row this
            // holder showed before.
            binding.tvTypeName.setText(CommonUtils.isBlank(kind.getTypeName())?"":kind.getTypeName());
            // 解析图标
            String imgPath = "" ;
            if (!CommonUtils.isBlank(kind.getIcon())){
                if (kind.getIcon().contains(",")){
                    // The -1 limit keeps empty pieces, so "x.png,y.png" gives "x.png" while
                    // ",y.png" gives "", which leads to the default image below.
                    imgPath = kind.getIcon().split(",", -1)[0];
                }else{
                    imgPath = kind.getIcon();
                }
            }

            // Remote icons show a loading placeholder and fall back to the error resource if the
            // load fails, scaled and cropped to 150 by 180 pixels.
            if (!CommonUtils.isBlank(imgPath)) {
                Glide.with(context)
                        .load(imgPath)
                        .placeholder(R.mipmap.loading)
                        .error(R.mipmap.ic_default_adimage)
                        .centerCrop()
                        .override(150, 180)
                        .into(binding.ivIcon);
            }else {
                // An empty path still goes through Glide with the default resource, which replaces
                // any request still pending on the reused view.
                Glide.with(context)
                        .load(R.mipmap.ic_default_adimage)
                        .centerCrop()
                        .override(150, 180)
                        .into(binding.ivIcon);
            }
            // The listener is reset on each bind and captures this position's bean, so the
            // callback always gets the kind shown now.
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(kind);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return kinds.size();
    }

    public interface TopKindClickListener {
        void click(TopKindsBean bean);
    }
}
