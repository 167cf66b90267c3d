/*
 * Binds a list of shop orders to list rows. Each row shows the store, order number, time and one
 * sub-row per purchased item, followed by a total after coupons and two action buttons. The button
 * labels and what a click does depend on the order's payment, receipt, delivery and evaluation
 * fields. Callers supply orders through a constructor, setOrders or addOrders, and register an
 * OrderActionListener so clicks are forwarded. Binding a row also writes the computed total and
 * coupon sum back into that order bean.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ExpressUtils;

/**
 * 描述：商家订单列表适配器
 */
public class ShopOrderAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, resolve colors and strings, and load images with Picasso.
     */
    private Context context;
    /**
     * Backing list. Both constructors and setOrders replace null with an empty list, so getView
     * and addOrders can use it without a null check. setOrders keeps the caller's list object
     * rather than a copy.
     */
    private List<ShopOrderBean> orders;
    /**
     * May be null. Each click handler checks it at click time, so a listener set after rows are
     * bound still receives their clicks.
     */
    private OrderActionListener listener;
    /**
     * Overwritten with the corp id of whichever order getView bound most recently.
     */
    private int corpId;

    /**
     * Starts with an empty list so addOrders can append before any setOrders call.
     */
    public ShopOrderAdapter(Context context) {
        this.context = context;
        orders = new ArrayList<>();
    }

    public ShopOrderAdapter(Context context, List<ShopOrderBean> orders) {
        this.context = context;
        this.orders = orders == null ? new ArrayList<>() : orders;
    }

    /**
     * Handlers read this field when clicked, so replacing the listener affects rows already on
     * screen.
     */
    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    /**
     * Delegates to List.get, so a position outside the list throws IndexOutOfBoundsException.
     */
    public ShopOrderBean getOrder(int position) {
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the tag, which avoids repeating the id lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_order, null);
            // xUtils fills each @ViewInject field of the holder from the view with the matching
            // id.
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ShopOrderBean order = orders.get(position);
        // A null entry leaves the row unbound and without new click handlers.
        if (order != null) {
            corpId = order.getCorpId();
            holder.storeNameView.setText(order.getBussName());
            List<ShopOrderItemBean> details = order.getDetails();
            // Null details count as no items, which gives a total of 0 and no coupon line.
            List<ShopOrderItemBean> items = details == null ? new ArrayList<>() : details;
            ShopOrderItemBean item;
            double originalPrice = 0;
            double couponPrice = 0;
            boolean flag = true;
            // Clearing is required because a recycled row still holds the previous order's item
            // views, which would otherwise pile up.
            holder.goodsLayout.removeAllViews();
            for (int i = 0, len = items.size(); i < len; i++) {
                item = items.get(i);
                // The coupon is the sum of both offsets and is subtracted once per item line, not
                // once per unit. For example, group price 10, quantity 3 and offsets 2 and 1 add
                // 27 to the total and 3 to couponPrice.
                double itemCouponPrice = item.getOffsetMoney()+item.getOffsetMoney2();
                couponPrice += itemCouponPrice;
                if (item.getGroupPrice() > 0) {
                    originalPrice += item.getGroupPrice() * item.getQuantity()-itemCouponPrice;
                } else {
                    // Without a group price, the discount is taken off the unit sale price before
                    // multiplying. For example, sale 50, discount 5, quantity 2 and no offsets add
                    // 90.
                    originalPrice += (item.getResourcesSalePrice() - item.getResourcesDisCountPrice()) * item.getQuantity()-itemCouponPrice;
                }
                Log.e("查看商品原價sss",originalPrice+"");//原价-优惠券
                if (flag && (order.getIsEevaluate() == 1)) {
                    flag = false;
                }
                holder.goodsLayout.addView(createItemView(item));
                holder.goodsLayout.addView(createDividerView());
            }
            holder.orderNoView.setText("订单号：" + order.getReceiptSign());
            Log.e("查看商品原價",originalPrice+"");//原价-优惠券

            // The order bean is updated on every bind, so anything later handed this bean sees the
            // recomputed amount.
            order.setAmount(originalPrice);
            holder.statisView.setText(String.format(context.getString(R.string.shop_my_order_item_statis), originalPrice));
            holder.timeView.setText(order.getReceiptDate());
            // The bean's coupon sum is only written when positive. Otherwise any earlier value
            // stays in the bean.
            if(couponPrice > 0){
                order.setCouponSum(couponPrice);
                holder.couponView.setVisibility(View.VISIBLE);
                // String.valueOf on a double always includes a decimal part, so a coupon of 3
                // shows as 3.0.
                holder.couponView.setText("优惠券已抵扣 ￥"+String.valueOf(couponPrice));
            }else{
                holder.couponView.setVisibility(View.GONE);
            }
            // Both values are final so the anonymous click handlers can capture them. actionState
            // selects the click behaviour, and orderState is only the label shown in
            // orderStateView.
            final String actionState, orderState;
            // Checks run in order: unpaid first, then not received, and everything else counts as
            // received. Only the not-received case looks at shipping, and it only changes the
            // label, because actionState is the same whether shipped or not.
            if ("未付款".equals(order.getIsPay())) {
                actionState = orderState = "待付款";
                holder.courierLayout.setVisibility(View.GONE);
                holder.leftButton.setBackgroundResource(R.drawable.bg_shop_type);
                holder.leftButton.setTextColor(ContextCompat.getColor(context, R.color.shopYellow));
                holder.leftButton.setText("删除订单");
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.rightButton.setBackgroundResource(R.drawable.bg_shop_type);
                holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.shopYellow));
                holder.rightButton.setText("立即付款");
                holder.rightButton.setVisibility(View.VISIBLE);
            } else if ("未收货".equals(order.getIsReceive())) {
                if ("未发货".equals(order.getIsDeliver())) {
                    actionState = "待收货";
                    orderState = "待发货";
                } else {
                    actionState = orderState = "待收货";
                }
                holder.courierLayout.setVisibility(View.VISIBLE);
                // A blank carrier name is replaced by a placeholder, and a blank tracking number
                // by an empty string.
                holder.courierView.setText(CommonUtils.isBlank(order.getExpress()) ? "暂无物流信息" : order.getExpress());
                holder.courierNumView.setText(CommonUtils.isBlank(order.getExpressNum()) ? "" : order.getExpressNum());
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.leftButton.setBackgroundResource(R.drawable.bg_shop_type);
                holder.leftButton.setTextColor(ContextCompat.getColor(context, R.color.shopYellow));
                holder.leftButton.setText("订单详情");
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.rightButton.setBackgroundResource(R.drawable.bg_shop_type);
                holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.shopYellow));
                holder.rightButton.setText("确认收货");
                holder.rightButton.setVisibility(View.VISIBLE);
            } else {
                // A non-zero evaluation flag means the deal is complete and the right button
                // deletes the order. Zero means the order still awaits an evaluation.
                if (0 != order.getIsEevaluate()) {
                    orderState = "";
                    actionState = "交易完成";
                    holder.courierLayout.setVisibility(View.VISIBLE);
                    holder.courierView.setText(order.getExpress());
                    holder.courierNumView.setText(order.getExpressNum());
                    // INVISIBLE rather than GONE keeps the left button's space, so the right
                    // button stays in the same place.
                    holder.leftButton.setVisibility(View.INVISIBLE);
                    holder.rightButton.setBackgroundResource(R.drawable.bg_shop_border);
                    holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
                    holder.rightButton.setText("删除订单");
                    holder.rightButton.setVisibility(View.VISIBLE);
                } else {
                    orderState = "";
                    actionState = "待评价";
                    holder.courierLayout.setVisibility(View.VISIBLE);
                    holder.courierView.setText(order.getExpress());
                    holder.courierNumView.setText(order.getExpressNum());
                    holder.leftButton.setVisibility(View.INVISIBLE);
                    holder.rightButton.setBackgroundResource(R.drawable.bg_shop_border);
                    holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
                    holder.rightButton.setText("评价");
                    holder.rightButton.setVisibility(View.VISIBLE);
                }
            }
            holder.orderStateView.setText(orderState);
            // Only the pending-payment state (delete) and the pending-receipt state (details) act.
            // In the received states this button is invisible.
            holder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("待付款".equals(actionState)) {
                        if (listener != null) {
                            listener.onDelOrderClick(order, order.getCorpId());
                        }
                    } else if ("待收货".equals(actionState)) {
                        if (listener != null) {
                            listener.onOrderDetailClick(order);
                        }
                    }
                }
            });
            // Maps each actionState to one callback. Deletion is reachable both before payment,
            // from the left button, and after completion, from here.
            holder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("待付款".equals(actionState)) {
                        if (listener != null) {
                            listener.onContinuePayOrderClick(order);
                        }
                    } else if ("待收货".equals(actionState)) {
                        if (listener != null) {
                            listener.onConfirmGoodsClick(order);
                        }
                    } else if ("待评价".equals(actionState)) {
                        if (listener != null) {
                            listener.onEvalClick(order);
                        }
                    } else if ("交易完成".equals(actionState)) {
                        if (listener != null) {
                            listener.onDelOrderClick(order, order.getCorpId());
                        }
                    }
                }
            });
            // Set even while courierLayout is hidden for unpaid orders. The carrier name is
            // converted by ExpressUtils before being passed on with the tracking number.
            holder.courierLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCourierClick(v, ExpressUtils.getExpressCode(order.getExpress()), order.getExpressNum());
                    }
                }
            });
        }
        return view;
    }

    /**
     * A full-width strip 4dp tall in the white_ff color. It is added after every item, including
     * the last one.
     */
    private View createDividerView() {
        View itemView = new View(context);
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(context, 4));
        itemView.setLayoutParams(lp);
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_ff));
        return itemView;
    }

    /**
     * Inflates one purchased-item row with its image, price, original price, title and quantity.
     */
    private View createItemView(ShopOrderItemBean item) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_order_item, null);
        AppCompatImageView imageView = itemView.findViewById(R.id.iv_img);
        String[] imgs;
        if (CommonUtils.isBlank(item.getImg())) {
            imgs = new String[]{""};
        } else {
            // A limit of -1 keeps empty fields, and only the first entry is used. For example,
            // "a,b" loads "a", while ",b" gives an empty first entry and falls back to the default
            // image.
            imgs = item.getImg().split(",", -1);
        }
        if (CommonUtils.isBlank(imgs[0])) {
            Picasso.with(context).load(R.mipmap.ic_default_adimage).resize(400, 300).into(imageView);
        } else {
            Picasso.with(context).load(imgs[0]).resize(400, 300).error(R.mipmap.ic_default_adimage).placeholder(R.mipmap.loading).into(imageView);
        }
        AppCompatTextView textView = itemView.findViewById(R.id.tv_price);
        TextView costView = itemView.findViewById(R.id.tv_cost);
        // Strike-through is always applied. The group-price branch leaves costView at whatever
        // visibility the layout sets.
        costView.setPaintFlags(costView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (item.getGroupPrice() > 0) {
            // A group price is shown multiplied by quantity, while the other branches show a unit
            // price. For example, group price 10 with quantity 3 shows ￥30.0.
            textView.setText("￥" + item.getGroupPrice() * item.getQuantity());
        } else if (item.getResourcesDisCountPrice() > 0) {
            costView.setVisibility(View.VISIBLE);
            textView.setText("￥" + String.valueOf(item.getResourcesSalePrice()-item.getResourcesDisCountPrice()));
            costView.setText("原价 ￥" + item.getResourcesSalePrice());
        } else {
            textView.setText("￥" + String.valueOf(item.getResourcesSalePrice()));
            costView.setVisibility(View.GONE);
        }
        textView = itemView.findViewById(com.xys.libzxing.R.id.tv_title);
        textView.setText(item.getResourcesName());
        textView = itemView.findViewById(R.id.tv_buy_count);
        textView.setText("x" + item.getQuantity());
        textView = itemView.findViewById(R.id.tv_describe);
        // The description field is always cleared.
        textView.setText("");
        return itemView;
    }

    /**
     * Replaces the list reference and refreshes every visible row.
     */
    public void setOrders(List<ShopOrderBean> orders) {
        this.orders = orders == null ? new ArrayList<>() : orders;
        Log.e("xxxxxxxx", "1");
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object. After setOrders or the two-argument constructor, that
     * object is the caller's list, so the caller's list grows as well.
     */
    public void addOrders(List<ShopOrderBean> orders) {
        orders = orders == null ? new ArrayList<>() : orders;
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, filled by x.view().inject from the annotated ids.
     */
    static final class ViewHolder {

        @ViewInject(value = R.id.tv_store_name)
        AppCompatTextView storeNameView;
        @ViewInject(value = R.id.tv_order)
        AppCompatTextView orderNoView;
        @ViewInject(value = R.id.tv_order_state)
        AppCompatTextView orderStateView;
        @ViewInject(value = R.id.ll_goods)
        LinearLayoutCompat goodsLayout;
        @ViewInject(value = R.id.rl_courier)
        RelativeLayout courierLayout;
        @ViewInject(value = R.id.tv_courier_num)
        AppCompatTextView courierNumView;
        @ViewInject(value = R.id.tv_courier)
        AppCompatTextView courierView;
        @ViewInject(value = R.id.tv_statis)
        AppCompatTextView statisView;
        @ViewInject(value = R.id.tv_time)
        AppCompatTextView timeView;
        @ViewInject(value = R.id.btn_mix_l)
        AppCompatButton leftButton;
        @ViewInject(value = R.id.btn_mix_r)
        AppCompatButton rightButton;
        @ViewInject(value = R.id.tv_coupon)
        TextView couponView;
    }

    /**
     * Receives row actions. Every call passes the bound order or its courier data, and no call is
     * made while no listener is set.
     */
    public interface OrderActionListener {

        void onDelOrderClick(ShopOrderBean order, int corpId);

        void onContinuePayOrderClick(ShopOrderBean order);

        void onOrderDetailClick(ShopOrderBean order);

        void onConfirmGoodsClick(ShopOrderBean order);

        /**
         * Receives the tapped courier view, the carrier code from ExpressUtils and the tracking
         * number.
         */
        void onCourierClick(View courierView, String express, String courierNum);

        void onEvalClick(ShopOrderBean order);
    }
}
