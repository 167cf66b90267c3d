/*
 * Supplies a RecyclerView with shop rows from the item_platform layout. Each row shows an image,
 * names, the actual price, a market price and a sold count. The market price is struck through
 * only when it is higher than the actual price. Row taps and cart taps go to two separate
 * callbacks on the listener. The list is managed as in the goods adapter: setGoods replaces it,
 * appendGoods extends it, and each call redraws every row.
 */
package app.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemPlatformBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.utils.CommonUtils;

public class PlatformAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<GoodsBean> goods;
    private PlatformListener listener;

    public PlatformAdapter(Context context , PlatformListener listener){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        goods = new ArrayList<>();
    }

    public void setGoods(List<GoodsBean> goods){
        // A list that CommonUtils.isListEmpty flags becomes a new ArrayList, so appendGoods always
        // has a list to add into.
        this.goods = CommonUtils.isListEmpty(goods) ? new ArrayList<GoodsBean>(): goods;
        this.notifyDataSetChanged();
    }

    public void appendGoods(List<GoodsBean> goods){
        // Even an empty batch triggers a full redraw here.
        this.goods.addAll(CommonUtils.isListEmpty(goods)?new ArrayList<GoodsBean>():goods);
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemPlatformBinding binding = DataBindingUtil.inflate(inflater , R.layout.item_platform , viewGroup , false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ItemPlatformBinding binding = (ItemPlatformBinding)viewHolder.getBinding();
        final GoodsBean goods = this.goods.get(position);
        if (goods != null){
            Picasso.with(context).load(CommonUtils.isBlank(goods.getGoodsImg()) ? null : goods.getGoodsImg()).error(R.mipmap.ic_default_adimage).into(binding.ivGoodsImage);
            binding.tvGoodsName.setText(goods.getGoodsName());
            binding.tvGoodsSimpleName.setText(goods.getGoodsSimpleName());
            // A blank price counts as 0. Any other text goes through Double.parseDouble, which
            // throws NumberFormatException on a non-numeric string and fails the bind. For
            // example, "8.5" and "10" give 8.5 and 10.0.
            double costPrice = CommonUtils.isBlank(goods.getActualPrice()) ? 0 : Double.parseDouble(goods.getActualPrice());
            double oldPrice = CommonUtils.isBlank(goods.getSalePrice())?0 : Double.parseDouble(goods.getSalePrice());
            // Joining a double to a string prints its Java form, so a price of 10 shows as ￥10.0
            // and a blank price shows as ￥0.0.
            binding.tvActualPrice.setText("￥"+costPrice);
            binding.tvSalePrice.setText("市场价：￥"+oldPrice);
            // With 8.5 below 10.0, the market price gets the strike-through flag. When the prices
            // are equal or the market price is lower, the text stays plain.
            if (costPrice < oldPrice){
                binding.tvSalePrice.setPaintFlags(binding.tvSalePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // The flag is cleared explicitly because holders are reused; a strike-through set
                // for an earlier row would otherwise stay on this one.
                binding.tvSalePrice.setPaintFlags(binding.tvSalePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            binding.tvSoldCount.setText("已销售"+goods.getSoldCount()+"笔");

            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.oncLick(goods);
                }
            });

            // The cart view has its own listener, so a tap on it reports onShopCardClick with this
            // row's bean.
            binding.shopCartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShopCardClick(goods);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public interface PlatformListener{
        void oncLick(GoodsBean goods);

        void onShopCardClick(GoodsBean goods);
    }
}
