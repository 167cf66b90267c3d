/*
 * Backs a ListView of order detail entries, each a store block whose goods are built in code into
 * a container. getView reuses an xUtils-injected ViewHolder kept in the row tag, fills the store
 * name and a contact phone, and rebuilds the goods list with one view and one divider per item.
 * setDetails replaces the list and addDetails appends to it; both treat null as empty. Tapping the
 * phone text hands its shown text to an optional OnPhoneClickListener.
 */
package adapter;

import android.annotation.SuppressLint;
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

import org.xutils.x;
import org.xutils.view.annotation.ViewInject;
import thwy.cust.android.R;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.shop.OrderDetailBean;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;

/**
 * 订单详情Adapter
 * */
public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null: both constructors and setDetails use an empty list in place of null, and
     * addDetails relies on this when it calls addAll.
     */
    private List<OrderDetailBean.DetailsBean> details;
    private OnPhoneClickListener phoneListener;

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    /**
     * getView fills only storeName, orderState and goodsContainer, and orderState carries the
     * contact phone.
     */
    static final class ViewHolder {
        @ViewInject(value = R.id.tv_store_name)
        AppCompatTextView storeName;
        @ViewInject(value = R.id.tv_order)
        AppCompatTextView orderNo;
        @ViewInject(value = R.id.tv_order_state)
        AppCompatTextView orderState;
        @ViewInject(value = R.id.ll_goods)
        LinearLayoutCompat goodsContainer;
        @ViewInject(value = R.id.rl_courier)
        RelativeLayout courierContainer;
        @ViewInject(value = R.id.tv_courier_num)
        AppCompatTextView courierNumber;
        @ViewInject(value = R.id.tv_courier)
        AppCompatTextView courierName;
        @ViewInject(value = R.id.tv_statis)
        AppCompatTextView statisText;
        @ViewInject(value = R.id.tv_time)
        AppCompatTextView timeText;
        @ViewInject(value = R.id.btn_mix_l)
        AppCompatButton leftButton;
        @ViewInject(value = R.id.btn_mix_r)
        AppCompatButton rightButton;
        @ViewInject(value = R.id.tv_coupon)
        TextView couponText;
    }

    /**
     * Only this constructor sets phoneListener. The phone click handler does nothing when it is
     * null.
     */
    public OrderDetailAdapter(Context context, OnPhoneClickListener onPhoneClickListener){
        this.context = context;
        this.phoneListener = onPhoneClickListener;
        this.details = new ArrayList<>();
    }

    /**
     * This constructor leaves phoneListener null and stores the given list itself.
     */
    public OrderDetailAdapter(final Context context, final List<OrderDetailBean.DetailsBean> details) {
        this.context = context;
        this.details = details == null ? new ArrayList<OrderDetailBean.DetailsBean>() : details;
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    public OrderDetailBean.DetailsBean getDetail(final int position) {
        return details == null ? null : details.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The row is inflated without a parent. x.view().inject then fills the holder's
            // @ViewInject fields from it before the holder is stored as the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail, null);
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderDetailBean.DetailsBean detailsBean = details.get(position);
        final ViewHolder finalViewHolder = viewHolder;
        if (detailsBean != null) {
            viewHolder.storeName.setText(detailsBean.getBussName());
            String phone = AppPreferences.getInstance().getKeeperMobile(context);
            // The phone shown is the keeper mobile from AppPreferences when it is not blank, else
            // the store's mobile tel, else empty. For example, a blank keeper value with store tel
            // 123 shows 123.
            viewHolder.orderState.setText(CommonUtils.isBlank(phone) ?
                    CommonUtils.isBlank(detailsBean.getBussMobileTel()) ?
                    "" : detailsBean.getBussMobileTel() : phone);
            List<OrderDetailBean.DetailsBean.GoodsBean> goods =
                    detailsBean.getGoods() == null ? new ArrayList<OrderDetailBean.DetailsBean.GoodsBean>()
                            : detailsBean.getGoods();
            // Clearing first is needed because a recycled row still holds the previous entry's
            // goods views, and without it goods would pile up. Two goods give four children:
            // goods, divider, goods, divider.
            viewHolder.goodsContainer.removeAllViews();
            for (OrderDetailBean.DetailsBean.GoodsBean goodsBean : goods) {
                viewHolder.goodsContainer.addView(createGoodsView(goodsBean));
                viewHolder.goodsContainer.addView(createDivider());
            }

            // The handler reads the text at click time through finalViewHolder, so it passes
            // whatever number this row shows at that moment.
            viewHolder.orderState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (phoneListener != null) {
                        phoneListener.onPhoneClick(finalViewHolder.orderState.getText().toString());
                    }
                }
            });
        }
        return convertView;
    }

    //自定义View分割线。
    private View createDivider() {
        View view = new View(context);
        // A full-width strip 4dp tall, converted to pixels by DensityUtils, in the white_ff
        // colour.
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                (int) DensityUtils.dp2px(context, 4)));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.white_ff));
        return view;
    }

    //自定义View：  （我的订单-物品加载）
    @SuppressLint("SetTextI18n")
    private View createGoodsView(final OrderDetailBean.DetailsBean.GoodsBean goodsBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_item, null);
        //获取图片
        AppCompatImageView iv_img = view.findViewById(R.id.iv_img);
        String goodsImg = goodsBean.getImg();
        String[] images;
        // Img may list several URLs separated by commas, and only the first is used. Because split
        // with limit -1 keeps empty parts, ",b" yields a blank first entry and loads the default
        // image, not b.
        if (CommonUtils.isBlank(goodsImg)) {
            images = new String[]{""};
        } else {
            images=goodsImg.split(",", -1);
        }
            if (CommonUtils.isBlank(images[0])) {
                Picasso.with(context).load(R.mipmap.ic_default_adimage)
                        .resize(400, 300)
                        .into(iv_img);
            } else {
                Picasso.with(context).load(images[0])
                        .resize(400, 300)
                        .error(R.mipmap.ic_default_adimage)
                        .placeholder(R.mipmap.loading)
                        .into(iv_img);
            }

        //显示价钱。
        AppCompatTextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_cost=view.findViewById(R.id.tv_cost);
        tv_cost.setPaintFlags(tv_cost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through original price appears only when it exceeds the current price;
        // otherwise that view is hidden. For example, 20 and 15 show ￥15 together with 原价 ￥20.
        if (goodsBean.getOriginalPrice()-goodsBean.getCurrentPrice()>0){
            tv_cost.setVisibility(View.VISIBLE);
            tv_price.setText("￥" + String.valueOf(goodsBean.getCurrentPrice()));
            tv_cost.setText("原价 ￥"+goodsBean.getOriginalPrice());
        }else
        {
            tv_price.setText("￥" + String.valueOf(goodsBean.getCurrentPrice()));
            tv_cost.setVisibility(View.GONE);
        }

        //显示购买商品名称。
        AppCompatTextView tv_title = view.findViewById(com.xys.libzxing.R.id.tv_title);
        tv_title.setText(goodsBean.getResourcesName());
        AppCompatTextView tv_buy_count = view.findViewById(R.id.tv_buy_count);
        tv_buy_count.setText("x"+goodsBean.getQuantity());
        //显示商品详细描述。
        AppCompatTextView tv_describe = view.findViewById(R.id.tv_describe);
        tv_describe.setText("");
        return view;
    }


    public void setDetails(final List<OrderDetailBean.DetailsBean> details) {
        List<OrderDetailBean.DetailsBean> d = details == null ? new ArrayList<OrderDetailBean.DetailsBean>() : details;
        Log.e("xxxxxxxx","1");
        this.details = d;
        notifyDataSetChanged();
    }

    public void addDetails(final List<OrderDetailBean.DetailsBean> details) {
        List<OrderDetailBean.DetailsBean> d = details == null ? new ArrayList<OrderDetailBean.DetailsBean>() : details;

        // This appends into the stored list, so when that list came from a caller, the caller's
        // list grows too.
        this.details.addAll(d);
        notifyDataSetChanged();
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }
}
