/*
 * Feeds a RecyclerView with one item_circletype row per NeighbourBean, each showing a name and a
 * 300x300 image loaded through Picasso. The type value, set before binding, decides whether a row
 * reads the bean's market fields or its circle fields. A tap on a row's content area goes to the
 * CircleClickListener given at construction. createHolder stores the data binding on the
 * BaseViewHolder so that bindHolder can cast it back and reach the row's views.
 */
package app.circle;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemCircletypeBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * 圈子分类列表适配器
 */

public class CircleTypeAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Starts empty, and setNeighbours turns null input into an empty list, so it is never null
     * after construction. The caller's list is kept by reference.
     */
    private List<NeighbourBean> list;

    private CircleClickListener listener;//圈子分类点击事件监听器

    /**
     * Defaults to 0, so until setType(4) is called every row shows circle fields.
     */
    private int type;//为4时显示商家名称和图片，否则显示圈子名称和图片

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public CircleTypeAdapter(Context context,CircleClickListener listener){
        this.context = context;
        this.listener = listener;
        list = new ArrayList<>();
    }

    public void setNeighbours(List<NeighbourBean> list) {
        this.list = list==null?new ArrayList<>():list;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so only rows bound after this call use the new type;
     * call it before setNeighbours to redraw the whole list with it.
     */
    public void setType(int type){
        this.type = type;
    }

    /**
     * Inflated with attachToParent false because RecyclerView adds the row view itself.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemCircletypeBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_circletype, parent, false);
        BaseViewHolder holder = new BaseViewHolder(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        ItemCircletypeBinding mBinding = (ItemCircletypeBinding) holder.getBinding();
        // A null element is allowed: its text and image keep whatever an earlier bind left in the
        // recycled row, and the click still passes null.
        NeighbourBean neighbourBean = list.get(position);

        if (neighbourBean != null) {
            // Example: with type 4 and a blank market image, the row shows the market name with
            // the bundled default image; any other type does the same with the circle name and
            // circle image.
            if(type==4){
                mBinding.tvContent.setText(neighbourBean.getMarketName());
                if(!CommonUtils.isBlank(neighbourBean.getMarketImage())){
                    Picasso.with(context).load(neighbourBean.getMarketImage()).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300,300).into(mBinding.ivImage);
                }else {
                    // The default resource is also loaded through Picasso, so it gets the same
                    // 300x300 resize as a downloaded image.
                    Picasso.with(context).load(R.mipmap.ic_default_adimage).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300,300).into(mBinding.ivImage);
                }
            }else {
                mBinding.tvContent.setText(neighbourBean.getCircleName());
                if(!CommonUtils.isBlank(neighbourBean.getCircleImage())){
                    Picasso.with(context).load(neighbourBean.getCircleImage()).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300,300).into(mBinding.ivImage);
                }else {
                    Picasso.with(context).load(R.mipmap.ic_default_adimage).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(300,300).into(mBinding.ivImage);
                }
            }
        }

        // Replaced on every bind, so a recycled row always reports the bean now at its position.
        mBinding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(neighbourBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }

        return list.size();
    }


    public interface CircleClickListener{
        void onItemClick(NeighbourBean bean);
    }
}
