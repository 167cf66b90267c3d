/*
 * Lists shop goods grouped by type. Each outer row shows a type name, a see-more link and a
 * three-column grid of that type's goods. bindHolder builds a new GoodsAdapter for the row's grid
 * with this adapter as its listener. A tap on a good comes back through oncLick and is passed on
 * to TopGoodsClickListener.onGoodClick, while a see-more tap goes straight to onSeeMoreCLick with
 * the whole group.
 */
package app.shop.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemStoreTopGoodsBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.bean.shop.TopGoodsBean;
import thwy.cust.android.utils.CommonUtils;

public class TopGoodsAdapter extends RecyclerView.Adapter implements GoodsAdapter.GoodsClickListener {

    private LayoutInflater inflater;

    private Context context;

    private TopGoodsClickListener listener;

    private List<TopGoodsBean> topGoods;

    public TopGoodsAdapter(Context context, TopGoodsClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        topGoods = new ArrayList<>();
    }

    public void setTopGoods(List<TopGoodsBean> topGoods) {
        // Any list that CommonUtils.isListEmpty reports as empty is replaced by a new empty list.
        // Other lists are kept by reference.
        this.topGoods = CommonUtils.isListEmpty(topGoods) ? new ArrayList<TopGoodsBean>() : topGoods;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemStoreTopGoodsBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_store_top_goods, parent, false);

        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        ItemStoreTopGoodsBinding binding = (ItemStoreTopGoodsBinding)holder.getBinding();

        final TopGoodsBean topGoodsBean = topGoods.get(position);

        if (topGoodsBean == null) return;

        // A blank type name is shown as empty text.
        binding.tvTypeName.setText(CommonUtils.isBlank(topGoodsBean.getTypeName()) ? "" : topGoodsBean.getTypeName());

        binding.seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so one must be passed to the
                // constructor.
                listener.onSeeMoreCLick(topGoodsBean);
            }
        });

        // A new inner adapter and GridLayoutManager are set on every bind, replacing whatever a
        // recycled row held, so the grid always shows this row's goods.
        GoodsAdapter adapter = new GoodsAdapter(context, this);
        binding.rvGoods.setLayoutManager(new GridLayoutManager(context, 3));
        // Tells the inner RecyclerView that changes to its adapter's contents do not change its
        // own size.
        binding.rvGoods.setHasFixedSize(true);

        List<GoodsBean> goodsBeans = topGoodsBean.getGoods();

        // An empty goods list gives an empty grid rather than leaving the previous contents in
        // place.
        adapter.setGoods(CommonUtils.isListEmpty(goodsBeans) ? new ArrayList<GoodsBean>() : goodsBeans);
        binding.rvGoods.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return topGoods.size();
    }

    @Override
    public void oncLick(GoodsBean goodsBean) {
        // Every inner grid calls back here, and the good is passed on unchanged.
        listener.onGoodClick(goodsBean);
    }

    public interface TopGoodsClickListener {
        void onGoodClick(GoodsBean goodsBean);

        void onSeeMoreCLick(TopGoodsBean topGoodsBean);
    }
}
