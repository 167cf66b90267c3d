/*
 * Supplies a RecyclerView with goods rows. Each row is inflated from the item_goods_list binding
 * layout, filled with the good's image, names and price, and reports taps to the listener given at
 * construction. setGoods replaces the whole list and appendGoods adds to its end, and both redraw
 * every row. The list starts empty, so getItemCount returns 0 until data arrives.
 */
package app.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.GoodsItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.utils.CommonUtils;

public class GoodsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<GoodsBean> goods;
    private GoodsClickListener listener;

    public GoodsAdapter(Context context , GoodsClickListener listener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        goods = new ArrayList<>();
    }

    public void setGoods(List<GoodsBean> goods){
        // A list that CommonUtils.isListEmpty flags is swapped for a new ArrayList, so the held
        // list is always one that appendGoods can add into.
        this.goods = CommonUtils.isListEmpty(goods) ? new ArrayList<GoodsBean>(): goods;
        this.notifyDataSetChanged();
    }

    public void appendGoods(List<GoodsBean> goods){
        // An empty batch still redraws every row, because notifyDataSetChanged runs either way.
        this.goods.addAll(CommonUtils.isListEmpty(goods)?new ArrayList<GoodsBean>():goods);
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The binding is
        // stored on the holder so that onBindViewHolder can fetch it back.
        GoodsItemBinding binding = DataBindingUtil.inflate(inflater , R.layout.item_goods_list , viewGroup , false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        GoodsItemBinding binding = (GoodsItemBinding)viewHolder.getBinding();
        final GoodsBean goods = this.goods.get(position);
        // A null entry skips all binding, so a reused holder keeps the image, text and click
        // listener of the row it showed last.
        if (goods != null){

            // A blank image URL goes to Picasso as null, which it takes as no image.
            // R.mipmap.ic_default_adimage is the resource given to the chain.
            Picasso.with(context).load(CommonUtils.isBlank(goods.getGoodsImg()) ? null : goods.getGoodsImg()).error(R.mipmap.ic_default_adimage).into(binding.ivGoodsImage);
            binding.tvGoodsName.setText(goods.getGoodsName());
            binding.tvGoodsSimpleName.setText(goods.getGoodsSimpleName());
            binding.tvActualPrice.setText("￥"+goods.getActualPrice());

            // The listener is set again on each bind and captures this position's bean, so a tap
            // reports the good shown now rather than the one the holder first held.
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.oncLick(goods);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public interface GoodsClickListener{
        void oncLick(GoodsBean goods);
    }
}
