/*
 * Shows a shopping cart as an expandable list with one group per business, built by setData from a
 * flat list of ShopCartInfoBean. Each group's child list ends with a null entry that is drawn as a
 * pay summary row; every other child is a goods row inside a SliderView. Selecting goods, either
 * singly or through the group checkbox, flips each item's select flag and recomputes the group's
 * allSelected flag. Selecting coupon-capable goods starts a request whose summed result is kept in
 * the shared balance field, which caps the coupon on every pay row. Delete, detail, quantity and
 * pay actions are handed to ShopCartListener.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.taltarix.shopcartediter.CountEditerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import org.xutils.x;
import org.xutils.view.annotation.ViewInject;
import com.google.gson.reflect.TypeToken;
import logging.ErrorLogger;
import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.AnimatedExpandableListView;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.BlanseBean;
import thwy.cust.android.bean.shop.KeyValueBean;
import thwy.cust.android.bean.shop.PropertyDetailBean;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ServiceApi2;
import thwy.cust.android.service.response.BaseCommback;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.LoadingDialog;
import thwy.cust.android.view.SliderView;

/**
 * Also acts as the list's child-click listener, so tapping a row toggles that goods item's
 * selection through toggleChildSelection.
 */
public class ShopCartAdapter extends AnimatedExpandableListView.AnimatedExpandableAdapter implements ExpandableListView.OnChildClickListener {
    /**
     * Holds the same list reference that was passed to setData, and getData returns it, so changes
     * to quantity and selection show up in the caller's list.
     */
    private List<ShopCartInfoBean> goods;
    /**
     * One GroupBean per distinct business id. The list instance is created once and cleared on
     * later setData calls.
     */
    private List<GroupBean> groups;
    private Context context;
    private ShopCartListener listener;
    /**
     * Sum of the balances from the latest successful coupon-balance response, and 0 before any
     * response or after a failure. One value is shared by the pay rows of all groups.
     */
    private double balance = 0;
    /**
     * Set from the first goods item of whichever pay row was bound most recently.
     */
    private int corpId = 0;
    public  ShopCartAdapter(Context context,ShopCartListener listener){
        this.context = context;
        this.listener = listener;
        // Starts with an empty cart, so groups is non-null and getGroupCount is 0.
        setData((List<ShopCartInfoBean>) null);
    }




    public ShopCartAdapter(Context context, ShopCartListener listener,List<ShopCartInfoBean> goods) {
        this.context = context;
        this.listener = listener;
        setData(goods);
    }

    /**
     * A null list becomes an empty one. Groups come from a HashSet, so their order is not tied to
     * the order of the input. Example: items with business ids A, B, A give group A with 2 goods
     * plus the null pay slot (3 children) and group B with 1 plus the null (2 children).
     */
    public void setData(List<ShopCartInfoBean> data) {

        if (data == null) {
            data = new ArrayList<ShopCartInfoBean>();
        }
        if (groups == null) {
            groups = new ArrayList<GroupBean>();
        } else {
            groups.clear();
        }

        goods = data;
        // 整理物品数据，形成组信息
        Set<KeyValueBean> groupKeys = new HashSet<KeyValueBean>();
        Set<String> keys = new HashSet<String>();


        for (ShopCartInfoBean good : goods) {
            // The String set filters out repeated business ids, so a group takes the business name
            // of the first item seen with that id.
            if (keys.add(good.getBussId())) {
                KeyValueBean bean = new KeyValueBean();
                bean.setKey(good.getBussId());
                bean.setValue(good.getBussName());
                groupKeys.add(bean);
            }
        }
        // 设置选中items
        for (KeyValueBean groupKey : groupKeys) {
            GroupBean groupBean = new GroupBean();
            groupBean.key = groupKey.getKey();
            groupBean.name = groupKey.getValue();
            groupBean.items = new ArrayList<ShopCartInfoBean>();

            // Starts true, so the flag stays true only when every goods item in this business is
            // selected.
            boolean allSelect = true;
            for (ShopCartInfoBean good : goods) {

                if (good.getBussId().equals(groupBean.key)) {
                    if(!good.isSelect()){
                        allSelect = false;
                    }
                    groupBean.items.add(good);
                }

            }

            // 加入 null,表示最后一项 “支付”信息
            groupBean.items.add(null);
            // Because the trailing null added above counts as a child, getRealChildType treats the
            // last position as the pay row.
            groupBean.allSelected = allSelect;
            groups.add(groupBean);
        }
        // Redraws the list after every rebuild, including one that leaves it empty.
        notifyDataSetChanged();
    }

    public List<ShopCartInfoBean> getData() {
        return goods;
    }


    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupKeyValue(groupPosition);
    }


    /**
     * 获取Group key value
     */
    public KeyValueBean getGroupKeyValue(int groupPosition) {
        // Returns null for an empty adapter. A position beyond the list still throws from
        // List.get.
        if (groups == null || groups.size() <= 0) {
            return null;
        }
        // The header is made from a fresh KeyValueBean, so changing the returned object does not
        // change the group.
        GroupBean bean = groups.get(groupPosition);
        if (bean != null) {
            KeyValueBean keyValue = new KeyValueBean();
            keyValue.setKey(bean.key);
            keyValue.setValue(bean.name);
            return keyValue;
        }

        return null;


    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    /**
     * 获取物品信息
     */
    public ShopCartInfoBean getChildBean(int groupPosition, int childPosition) {
        if (groups == null || groups.size() <= 0) {
            return null;
        }

        GroupBean group = groups.get(groupPosition);
        if (group != null) {
            List<ShopCartInfoBean> items = group.items;
            if (items != null && items.size() > 0) {
                // For the last position this returns the null pay slot, not a goods item.
                return items.get(childPosition);
            }
        }


        return null;
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a group's id changes when groups are rebuilt in a different
        // order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {

        GroupViewHolder holder = null;
        if (view == null) {
            // Layouts are inflated without a parent. The xUtils injection then fills the holder's
            // @ViewInject fields from the inflated view.
            view = LayoutInflater.from(context).inflate(R.layout.item_group_store, null);
            holder = new GroupViewHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        GroupBean groupBean = groups.get(groupPosition);
        if (groupBean != null) {
            holder.storeNameView.setText(groupBean.name);
            holder.storeCheckBox.setChecked(groupBean.allSelected);
            // A new listener is made on each bind so it holds the position currently shown in this
            // recycled view.
            holder.storeCheckBox.setOnClickListener(new GroupCheckListener(groupPosition));
        }

        return view;
    }


    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View view, ViewGroup parent) {

        // Type 2 (pay) is used for the last child and type 1 for goods, so a recycled view passed
        // in always matches the holder kind cast below.
        final int childType = getRealChildType(groupPosition, childPosition);
        switch (childType) {
            case ItemType.TYPE_ITEM: {
                ItemViewHolder holder = null;
                if (view == null) {
                    View contentView = LayoutInflater.from(context).inflate(R.layout.item_group_item_shop_cart, null);
                    // The goods layout is wrapped in a SliderView so the row can slide to reveal
                    // the delete area. shrink runs only when the view is created, not when it is
                    // recycled.
                    SliderView sliderView = new SliderView(context);
                    view = sliderView;
                    sliderView.setContentView(contentView);
                    sliderView.shrink();
                    holder = new ItemViewHolder();
                    x.view().inject(holder, view);
                    view.setTag(holder);
                } else {
                    holder = (ItemViewHolder) view.getTag();
                }

                GroupBean group = groups.get(groupPosition);
                if (group == null) {
                    return view;
                }
                List<ShopCartInfoBean> list = group.items;
                if (list == null || list.size() <= 0) {
                    return view;
                }

                // Guards against the null pay slot in case it is ever bound as a goods row.
                final ShopCartInfoBean item = list.get(childPosition);
                if (item == null) {
                    return view;
                }

                holder.checkBox.setChecked(item.isSelect());


                //父类商品信息，图片src属性转换为数组，取第首个值加载
                String[] arrSrc = new String[1];
                // img may hold several comma-separated URLs and only the first is loaded. With a
                // value such as ",b.jpg" the first entry is empty, so the default image is shown.
                if (CommonUtils.isBlank(item.getImg())) {
                    arrSrc[0] = "";
                } else {
                    arrSrc = item.getImg().split(",", -1);
                }

                if (!CommonUtils.isBlank(arrSrc[0])) {
                    Picasso.with(context)
                            .load(arrSrc[0])
                            .resize(400, 300)
                            .error(R.mipmap.ic_default_adimage)
                            .into(holder.imageView);
                } else {
                    Picasso.with(context)
                            .load(R.mipmap.ic_default_adimage)
                            .resize(400, 300)
                            .into(holder.imageView);
                }

                String specStr = "";
                double priceStr = 0;
                List<PropertyDetailBean> property = item.getProperty();
                if (property != null && property.size() > 0) {
                    // Joins the spec names and adds up their extra prices. Example: specs Red
                    // (2.0) and L (3.5) give "Red,L" and 5.5. The substring call then drops the
                    // trailing comma.
                    for (PropertyDetailBean bean : property) {
                        specStr = specStr + bean.getSpecName() + ",";
                        priceStr = priceStr+ bean.getPrice();
                    }
                    specStr = specStr.substring(0, specStr.length()-1);
                }
                if(CommonUtils.isBlank(specStr)){
                    specStr = "";
                }else {
                    specStr = "(" + specStr + ")";
                }
                // The title gets the specs in brackets, e.g. "Shirt(Red,L)", or no suffix when
                // there are no specs.
                holder.titleView.setText(item.getResourcesName()+specStr);
                // Unit price is sale price minus discount plus spec extras, e.g. 20 − 2 + 5.5 =
                // 23.5. It is shown as the raw double text.
                double price = item.getResourcesSalePrice() - item.getResourcesDisCountPrice() + priceStr;
                holder.priceView.setText(price+"");
                // A value of 1 marks coupon support. The line shows the coupon amount per unit
                // from the item.
                if (1 == item.getIsSupportCoupon()) {
                    holder.couponText.setText("支持优惠券抵扣:￥" + item.getMaximumCouponMoney());
                } else {
                    holder.couponText.setText("");
                }
                // The quantity editor is limited to 1..99 and starts from the item's current
                // number.
                holder.countEditer.setMaxCount(99);
                holder.countEditer.setMinCount(1);
                holder.countEditer.setBuyCount(item.getNumber());
                // The new count is written straight into the shared item, and the list is then
                // redrawn so the pay row of this group recomputes its total.
                holder.countEditer.setOnBuyCountChangeListener(new CountEditerView.OnBuyCountChangeListener() {

                    @Override
                    public void onBuyCountChange(int count) {
                        item.setNumber(count);
                        if (listener != null) {
                            listener.onBuyCountChanged(item);
                        }
                        notifyDataSetChanged();
                    }
                });

                // 添加listener
                holder.checkBox.setOnClickListener(new ChildClickListener(groupPosition,childPosition));
                // Deleting only notifies the listener. The adapter keeps the item until the caller
                // passes a new list to setData.
                holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 删除
                        if (listener != null) {
                            listener.onShopDelted(v, item);
                        }
                    }
                });
                // 详情listener
                holder.container.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 详情
                        if (listener != null) {
                            listener.onGoodsClick(item);
                        }
                    }
                });
                break;
            }
            // Pay row: totals only the selected goods in this group.
            case ItemType.TYPE_PAY: {
                final PayViewHolder payViewHolder;
                if (view == null) {
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.item_group_item_shop_cart_pay, null);

                    payViewHolder = new PayViewHolder();
                    x.view().inject(payViewHolder, view);
                    view.setTag(payViewHolder);

                } else {
                    payViewHolder = (PayViewHolder) view.getTag();
                }

                GroupBean groupBean1 = groups.get(groupPosition);
                if (groupBean1 == null) {
                    return view;
                }

                List<ShopCartInfoBean> list = groupBean1.items;
                // Items handed to the pay callback: selected and with a quantity above zero.
                final List<ShopCartInfoBean> gitems = new ArrayList<ShopCartInfoBean>();
                if (list == null || list.size() <= 0) {
                    return view;
                }
                double amount = 0;

                // 可用优惠金额(已选择的支持优惠券的物品：最大可抵扣金额 × 数量 之和)
                double coupon = 0;

                // Starts false because coupon starts at 0. The loop below turns it on when a
                // selected item supports coupons.
                boolean isSupportCoupon = 0 != coupon ? true : false;

                for (ShopCartInfoBean item : list) {
                    if (item == null) {
                        continue;
                    }
                    //如果被选中，数量不为0

                    if(item.isSelect()){
                        if(1 == item.getIsSupportCoupon()){
                            // Possible coupon is the sum of the maximum coupon amount times
                            // quantity for selected coupon items, e.g. 2.5 × 4 = 10.
                            coupon=  coupon +(item.getMaximumCouponMoney()*item.getNumber());
                        }
                        if(item.isSelect()){
                            // The coupon line shows when any selected item in the group
                            // supports coupons.
                            isSupportCoupon= isSupportCoupon || 1 == item.getIsSupportCoupon();
                        }
                        double priceStr = 0;
                        List<PropertyDetailBean> property = item.getProperty();
                        if (property != null && property.size() > 0) {
                            for (PropertyDetailBean bean : property) {
                                priceStr = priceStr + bean.getPrice();
                            }
                            // Adds unit price times quantity, using the same unit-price rule as
                            // the goods row, so 23.5 × 2 adds 47.
                            amount = amount+ (item.getResourcesSalePrice() - item.getResourcesDisCountPrice() + priceStr)*item.getNumber();
                        } else {
                            amount = amount + (item.getResourcesSalePrice() - item.getResourcesDisCountPrice())*item.getNumber();
                        }

                        if(item.getNumber() > 0){
                            gitems.add(item);
                        }

                    }

                }

                //优惠金额保留两位有效小数

                coupon = Double.valueOf(String.format(Locale.US, "%.2f",coupon));


                // Before this line the coupon is rounded to two decimals, e.g. 3.14159 becomes
                // 3.14. Locale.US keeps a dot separator so Double.valueOf can read it back.
                Log.d("优惠劵信息",coupon+"ccccc"+balance);
                //如果优惠券金额大于账户余额，使用账户金额
                if(coupon > balance)
                {
                    // The coupon is capped first by the balance and then by the amount. Example:
                    // coupon 10, balance 6, amount 4 gives 4. With balance still 0, the coupon is
                    // 0.
                    coupon = balance;
                }
                //如果优惠券金额大于总金额，使用总金额
                if(coupon > amount){
                    coupon = amount;
                }
                if (isSupportCoupon) {
                    payViewHolder.couponView.setVisibility(View.VISIBLE);
                    payViewHolder.couponView.setText("可优惠金额 : ￥" + coupon);
                } else {
                    payViewHolder.couponView.setVisibility(View.GONE);
                }
                // Shows the amount to pay after the coupon, using the shop_cart_amount format
                // string.
                payViewHolder.amountView.setText(String.format(context.getString(R.string.shop_cart_amount), amount-coupon));
                //获取corpId
                ShopCartInfoBean bean = list.get(0);
                if (bean!=null){
                    // Position 0 is a goods item whenever the group has any goods, because the
                    // null is always last.
                    corpId = bean.getCorpId();
                }
                // The capped coupon is copied into a final local so the click listener can use it.
                final double finalCoupon = coupon;
                payViewHolder.payButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            // gitems and finalCoupon come from this bind. Selection and quantity
                            // changes call notifyDataSetChanged, which rebinds the row, so they
                            // stay in step.
                            listener.onPayOnClick(v, gitems, finalCoupon, corpId);
                        }
                    }
                });
                break;
            }
        }
        return view;
    }

    @Override
    public int getRealChildTypeCount() {
        return 4;
    }

    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        // Returns 2 (ItemType.TYPE_PAY) for the last child and 1 (TYPE_ITEM) for all others.
        return childPosition == (getChildrenCount(groupPosition) - 1) ? 2 : 1;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The count includes the null pay slot, so a group with 3 goods reports 4 children.
        if (groups == null || groups.size() <= 0) {
            return 0;
        }

        GroupBean group = groups.get(groupPosition);
        if (group != null) {
            List<ShopCartInfoBean> gd = group.items;
            if (gd != null && gd.size() > 0) {
                return gd.size();
            }
        }
        return 0;
    }

    /**
     * Note the parameter order: child first, then group. The balance is refreshed only when an
     * item becomes selected, not when it is cleared.
     */
    public void toggleChildSelection(int childPosition, int groupPosition) {

        List<ShopCartInfoBean> group = groups.get(groupPosition).items;
        ShopCartInfoBean bean = group.get(childPosition);
        bean.setSelect(!bean.isSelect());
        //刷新优惠劵信息
        if(bean.isSelect() && 1 == bean.getIsSupportCoupon()){
            refreshCouponBalance(bean);
        }

        // 同步组选择状态
        int size = group.size();
        boolean allSelected = true;

        // The null pay slot is skipped, so it does not affect the group flag.
        for (int i = 0; i < size; i++) {
            ShopCartInfoBean g = group.get(i);
            if (g == null) {
                continue;
            }
            if (!g.isSelect()) {
                allSelected = false;
            }
        }
        groups.get(groupPosition).allSelected = allSelected;
        notifyDataSetChanged();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Returning true marks the click as handled.
        toggleChildSelection(childPosition,groupPosition);
        return true;
    }


    /**
     * Fields are filled by xUtils injection from the view ids. titleView takes its id from a
     * different R class.
     */
    static final class ItemViewHolder {
        @ViewInject(value = R.id.rb_item_select)
        private AppCompatRadioButton checkBox;
        @ViewInject(value = R.id.iv_img)
        private AppCompatImageView imageView;
        /**
         * This id comes from the libzxing resource class, not the app's own R.
         */
        @ViewInject(value = com.xys.libzxing.R.id.tv_title)
        private AppCompatTextView titleView;
        @ViewInject(value = R.id.tv_sum)
        private TextView couponText;
        @ViewInject(value = R.id.tv_amount)
        private AppCompatTextView priceView;
        @ViewInject(value = R.id.cev_count)
        private CountEditerView countEditer;
        @ViewInject(value = R.id.del_holder)
        private ViewGroup deleteHolder;
        @ViewInject(value = R.id.rl_container)
        private RelativeLayout container;


    }

    /**
     * Checkbox handler for a group header. It flips the group flag and applies the new value to
     * all of that group's goods.
     */
    class GroupCheckListener implements View.OnClickListener {
        private int groupIndex;
        GroupCheckListener(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        @Override
        public void onClick(View v) {
            GroupBean groupBean = groups.get(groupIndex);
            groupBean.allSelected = !groupBean.allSelected;
            final int size = groupBean.items.size();
            // null 最后一项不包含
            final boolean allSelect = groupBean.allSelected;

            for (int i = 0; i < size; i++) {
                ShopCartInfoBean item = groupBean.items.get(i);
                if (item == null) {
                    continue;
                }
                item.setSelect(allSelect);
            }
            // Only this group's goods are checked on select, and one request for its business
            // sets balance.
            if (allSelect) {
                // All items in a group share a business id, so one request for the first
                // coupon-capable item covers the group. Nothing is requested when the group is
                // cleared.
                for (ShopCartInfoBean item: groupBean.items) {
                    if (item == null || 1 != item.getIsSupportCoupon()) {
                        continue;
                    }
                    refreshCouponBalance(item);
                    break;
                }
            }

            // 更新视图
            notifyDataSetChanged();
        }
    }

    /**
     * Checkbox handler for one goods row. It stores the positions it was bound with and toggles
     * that item.
     */
    class ChildClickListener implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        ChildClickListener(int groupPosition, int childPosition) {

            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }


        @Override
        public void onClick(View v) {
            toggleChildSelection(childPosition, groupPosition);

        }
    }

    /**
     * Holder for the group header: its select-all checkbox and the business name.
     */
    static final class GroupViewHolder {
        @ViewInject(value = R.id.rb_group_store_select)
        private AppCompatRadioButton storeCheckBox;
        @ViewInject(value = R.id.tv_group_store_name)
        private AppCompatTextView storeNameView;


    }

    /**
     * Holder for the pay row: coupon text, amount to pay and the pay button.
     */
    static final class PayViewHolder {
        @ViewInject(value = R.id.tv_coupon)
        private TextView couponView;
        @ViewInject(value = R.id.tv_amount)
        private AppCompatTextView amountView;
        @ViewInject(value = R.id.btn_to_pay)
        private AppCompatButton payButton;


    }

    /**
     * A business group: its id, its display name, its goods followed by one trailing null, and
     * whether every goods item is selected.
     */
    class GroupBean {
        String key;
        String name;
        List<ShopCartInfoBean> items;
        boolean allSelected;
    }

    /**
     * These values match what getRealChildType returns for goods rows (1) and pay rows (2).
     */
    static final class ItemType {
        public static final int TYPE_ITEM = 1;
        public static final int TYPE_PAY = 2;
    }

    /**
     * Callbacks through which the adapter passes user actions to its host.
     */
    public interface ShopCartListener {
        /**
         * 删除
         */
        void onShopDelted(View view, ShopCartInfoBean goods);

        /**
         * 选择结算
         */
        void onPayOnClick(View view, List<ShopCartInfoBean> goods,double coupon,int corpId);

        /**
         * 物品点击
         */
        void onGoodsClick(ShopCartInfoBean goods);

        /**
         * 购物数量改变
         */
        void onBuyCountChanged(ShopCartInfoBean goods);
    }

    /**
     * 刷新优惠信息
     */
    private void refreshCouponBalance(ShopCartInfoBean bean){
        // The request needs both a saved user and a saved community. The community corp id text
        // goes through Integer.parseInt, which throws if it is not numeric.
        UserModel userModel = new UserModel();
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        if (user != null && 1 == bean.getIsSupportCoupon() && community != null) {
            LoadingDialog.getInstance(context).show("加载中...");
            // The post is asynchronous, so balance changes later. doFinish redraws the list so the
            // pay rows apply the new cap.
            x.http().post(ServiceApi2.getInstance().getCanUseCouponBalanceInBuss(user.getId(), bean.getBussId(), Integer.parseInt(community.getCorpID())), new BaseCommback<String>() {
                @Override
                protected void doSuccess(String entity) {
                    super.doSuccess(entity);
                    Gson gson = new Gson();
                    List<BlanseBean> blances = gson.fromJson(entity, new TypeToken<List<BlanseBean>>() {
                    }.getType());

                    // The balance is reset before summing, so each response replaces the earlier
                    // total instead of adding to it.
                    balance = 0;
                    //当前余额
                    for (BlanseBean blance : blances) {
                        balance = balance + blance.getBalance();
                    }
                    Log.e("总额", balance + "");
                }
                @Override
                protected void doFailure (String msg){
                    super.doFailure(msg);
                    balance = 0;
                }

                @Override
                protected void doFinish(){
                    super.doFinish();
                    LoadingDialog.getInstance(null).dismiss();
                    notifyDataSetChanged();
                }

            });
        }

        // Redraws at once, before any response, which also covers the case where no request is
        // sent.
        notifyDataSetChanged();
    }




    /**
     * 解析余额
     */
    public double parseBalance(String msg) {
        // Reads the top-level "Balance" number. Malformed JSON or a missing key is logged and
        // gives 0.
        double balance = 0;
        try {
            JSONObject object = new JSONObject(msg);
            balance = object.getDouble("Balance");
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
        return balance;
    }


}
