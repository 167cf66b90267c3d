/*
 * Lists NeighbourBean items as text-only rows inside an AlertDialog, reusing the item_circletype
 * layout with the image hidden and the text set to 18. Tapping a row first dismisses the dialog
 * passed to the constructor, then hands the row's bean to the CircleTypeClickListener. setCircles
 * replaces the whole list and redraws it; null input becomes an empty list.
 */
package app.circle;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemCircletypeBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Community.NeighbourBean;

/**
 * 圈子分类列表对话框适配器
 */

public class CircleTypeDialogAdapter extends RecyclerView.Adapter {

    private Context context;

    private AlertDialog dialog;

    private List<NeighbourBean> list;

    private CircleTypeClickListener listener;//圈子分类点击事件监听器

    /**
     * Stored by setType, but bindHolder does not read it.
     */
    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public CircleTypeDialogAdapter(Context context, CircleTypeClickListener listener, AlertDialog dialog){
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
        list = new ArrayList<>();
    }

    public void setCircles(List<NeighbourBean> list) {
        this.list = list==null?new ArrayList<>():list;
        notifyDataSetChanged();
    }

    public void setType(int type){
        this.type = type;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemCircletypeBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_circletype, parent, false);
        BaseViewHolder holder = new BaseViewHolder(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    /**
     * Every row shows the market name, whatever type has been set.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        ItemCircletypeBinding mBinding = (ItemCircletypeBinding) holder.getBinding();
        NeighbourBean neighbourBean = list.get(position);
        // Hidden on every bind, outside the null check, so no row in this list ever shows an
        // image.
        mBinding.ivImage.setVisibility(View.GONE); //不显示图片
        // setTextSize(float) takes the value in sp, so the text scales with the user's font
        // setting.
        mBinding.tvContent.setTextSize(18);
        if (neighbourBean != null) {
            mBinding.tvContent.setText(neighbourBean.getMarketName());
        }

        mBinding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closing.
                dialog.dismiss();
                listener.onCircleTypeClickLister(neighbourBean);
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


    public interface CircleTypeClickListener {
        void onCircleTypeClickLister(NeighbourBean bean);
    }
}
