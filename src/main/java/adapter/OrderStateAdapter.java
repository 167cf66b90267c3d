/*
 * Backs a RecyclerView of order state entries. onCreateViewHolder and onBindViewHolder delegate to
 * createHolder and bindHolder, which inflate a data-bound item and fill its three labelled lines
 * from a StatesBean. setStates replaces the list, using an empty one for null, and redraws
 * everything.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemOrderStateBinding;
import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.OrderDetailBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * 订单状态Adapter
 * */
public class OrderStateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Never null after construction or setStates, because both use an empty list in place of null.
     */
    private List<OrderDetailBean.StatesBean> states;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OrderStateAdapter(final Context context) {
        this.context = context;
        states = new ArrayList<>();
    }

    public void setStates(final List<OrderDetailBean.StatesBean> statesBeans) {
        states = statesBeans == null ? new ArrayList<OrderDetailBean.StatesBean>() : statesBeans;
        notifyDataSetChanged();
    }

    public BaseViewHolder createHolder(final ViewGroup parent, final int viewType) {
        ItemOrderStateBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_order_state, parent, false);
        // The binding is kept on the BaseViewHolder so that bindHolder can cast it back to
        // ItemOrderStateBinding. That cast relies on every holder coming from createHolder.
        BaseViewHolder holder = new BaseViewHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(final BaseViewHolder holder, final int position) {
        ItemOrderStateBinding itemBinding = (ItemOrderStateBinding) holder.getBinding();
        final OrderDetailBean.StatesBean statesBean = states.get(position);
        if (statesBean != null) {
            // Each line keeps its label prefix and gets an empty value when the field is blank.
            // For example, a null desc shows just 处理说明：.
            itemBinding.tvDescription.setText("处理说明：" +
                    (CommonUtils.isBlank(statesBean.getDesc()) ?
                    "" : statesBean.getDesc()));
            itemBinding.tvState.setText("处理状态：" +
                    (CommonUtils.isBlank(statesBean.getState()) ?
                    "" : statesBean.getState()));
            itemBinding.tvDate.setText("处理时间：" +
                    (CommonUtils.isBlank(statesBean.getDate()) ?
                    "" : statesBean.getDate()));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list and a size of zero both give 0, so this equals states.size() whenever the
        // list is set.
        return states == null || states.size() == 0 ? 0 : states.size();
    }
}
