/*
 * Drives a paged shop-order list with four status tabs. onStatusChanged highlights the chosen tab,
 * stores it as orderType and calls init. init maps the tab to four status filter strings and asks
 * the view for a page for the logged-in user, and the view returns the rows through showOrders.
 * refresh switches to load-more mode, so init asks for page + 1 and showOrders appends instead of
 * replacing. payOrder, confirmReceipt and deleteOrder check the order and pass its ids to the
 * view.
 */
package app.presenter;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.contract.OrderListView;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class OrderListPresenter implements app.contract.ShopOrderListPresenter {
    private OrderListView view;
    private UserModel userModel;
    /**
     * Starts as ALL, matching OrderType.ALL, and is replaced by the Intent extra or a tab change.
     */
    private int orderType = 1;
    private int page;
    private int pageSize = 10;
    private boolean isLoadingMore;
    /**
     * Filter strings passed to the view by position in init; an empty string leaves that slot
     * unfiltered.
     */
    String allStatusText = "";
    String waitPayStatusText = "";
    String waitGoodsStatusText = "";
    String waitEvaluationStatusText = "";

    public OrderListPresenter(OrderListView view) {
        this.view = view;
        userModel = new UserModel();
        isLoadingMore = false;
    }

    @Override
    public void handleIntent(Intent intent) {
        view.initLvShop();
        view.initTitleBar();
        view.initMaterialRefresh();
        if (intent != null) {
            // onStatusChanged both highlights the tab and makes the first request, so the list
            // views must be set up before it.
            orderType = intent.getIntExtra("MyOrderType", OrderType.ALL);
        }
        onStatusChanged(orderType);
    }

    @Override
    public void refresh() {
        // Moves to the next page. init() asks for page + 1 because isLoadingMore is now true, and
        // page is raised once that page arrives.
        isLoadingMore = true;
        init();
    }

    @Override
    public void payOrder(ShopOrderBean shopOrderBean) {
        if (shopOrderBean == null) {
            view.showMsg("订单数据异常");
            return;
        }
        List<ShopOrderItemBean> itemBeen = shopOrderBean.getDetails();
        String goods = "";
        // Item names are joined with commas and the last comma cut off, e.g. "Tea" and "Cup" give
        // "Tea,Cup". With no items the business name is sent instead.
        if (itemBeen != null && itemBeen.size() > 0) {
            for (ShopOrderItemBean item : itemBeen) {
                goods += item.getResourcesName() + ",";
            }
        }
        if (!CommonUtils.isBlank(goods))
            goods = goods.substring(0, goods.length() - 1);
        else
            goods = shopOrderBean.getBussName();
        boolean isSupportCoupon = false;
        // Coupons are offered if any single item's IsSupportCoupon equals "是"; the loop stops at
        // the first such item.
        if (itemBeen != null) {
            for (ShopOrderItemBean item : itemBeen) {
                if ("是".equals(item.getIsSupportCoupon())) {
                    isSupportCoupon = true;
                    break;
                }
            }
        }
        view.onContinuePayOrder(shopOrderBean.getOrderId(), shopOrderBean.getBussId(), goods,
                shopOrderBean.getAmount(), shopOrderBean.getCouponSum(), isSupportCoupon);
    }

    @Override
    public void confirmReceipt(ShopOrderBean shopOrderBean) {
        if (shopOrderBean == null) {
            view.showMsg("订单数据异常");
            return;
        }
        // Confirming receipt and deleting both use getId, while paying uses getOrderId.
        view.confirmGoods(shopOrderBean.getId());
    }

    @Override
    public void deleteOrder(ShopOrderBean shopOrderBean, int position) {
        if (shopOrderBean == null) {
            view.showMsg("订单数据异常");
            return;
        }
        view.delOrder(shopOrderBean.getId(),position);
    }

    @Override
    public void init() {
        // A fresh load restarts at page 1. A load-more asks for the page after the current one.
        if (!isLoadingMore)
            page = 1;
        UserBean userBean = userModel.loadUserBean();
        // With no logged-in user nothing is requested, and isLoadingMore keeps whatever value it
        // had.
        if (userBean == null)
            return;
        switch (orderType) {
            case OrderType.ALL:
                allStatusText = "";
                waitGoodsStatusText = "";
                waitEvaluationStatusText = "";
                waitPayStatusText = "";
                break;
            // WAIT_PAY sends the unpaid text in the pay slot. WAIT_GOODS and WAIT_EVALUATION both
            // send the paid text there and differ only in the last slot, 未收货 versus 已收货.
            case OrderType.WAIT_PAY:
                allStatusText = "";
                waitGoodsStatusText = "";
                waitEvaluationStatusText = "";
                waitPayStatusText = "未付款";
                break;
            case OrderType.WAIT_GOODS:
                allStatusText = "";
                waitGoodsStatusText = "";
                waitEvaluationStatusText = "未收货";
                waitPayStatusText = "已付款";
                break;
            case OrderType.WAIT_EVALUATION:
                allStatusText = "";
                waitGoodsStatusText = "";
                waitEvaluationStatusText = "已收货";
                waitPayStatusText = "已付款";
                break;
            // An unknown orderType sends all four strings empty, the same request as ALL.
            default:
                allStatusText = "";
                waitGoodsStatusText = "";
                waitEvaluationStatusText = "";
                waitPayStatusText = "";
                break;
        }
        view.getOrderData(userBean.getId(), isLoadingMore ? page + 1 : page, pageSize,
                allStatusText, waitPayStatusText, waitGoodsStatusText, waitEvaluationStatusText);
    }

    @Override
    public void showOrders(List<ShopOrderBean> data) {
        // A null result is shown as empty and does not advance page. A non-null result in
        // load-more mode advances it even when empty.
        if (data == null) {
            data = new ArrayList<>();
        } else if (isLoadingMore) {
            page++;
        }
        Log.e("集合长度2",data.size()+"xxx");
        // An empty page shows a no-more-data message in load-more mode and a no-data message
        // otherwise.
        if (data.size() == 0) {
            if (isLoadingMore)
                view.showMsg("没有更多数据了!");
            else
                view.showMsg("暂无数据!");
        }
        // Fewer than pageSize rows means the last page: 9 rows disable load-more, 10 keep it on.
        if (data.size() < pageSize)
            view.enableLoadMore(false);
        else
            view.enableLoadMore(true);
        // isLoadingMore is cleared here, so each refresh yields one appended page and the next
        // plain init starts at page 1 again.
        if (isLoadingMore) {
            isLoadingMore = false;
            view.addOrderList(data);
        } else
            view.setOrderList(data);
    }

    @Override
    public void onStatusChanged(int position) {
        // Exactly one tab gets the highlight color and underline; the rest turn black with a
        // transparent line. An unknown position looks like ALL.
        switch (position) {
            case OrderType.ALL:
                view.setTvAllTextColor(R.color.shopYellow);
                view.setLineAllBackground(R.color.shopYellow);
                view.setTvWaitPayTextColor(R.color.black_00);
                view.setLineWaitPayBackground(R.color.transparent);
                view.setTvWaitGoodsTextColor(R.color.black_00);
                view.setLineWaitGoodsBackground(R.color.transparent);
                view.setTvWaitEvaluationTextColor(R.color.black_00);
                view.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case OrderType.WAIT_PAY:
                view.setTvAllTextColor(R.color.black_00);
                view.setLineAllBackground(R.color.transparent);
                view.setTvWaitPayTextColor(R.color.shopYellow);
                view.setLineWaitPayBackground(R.color.shopYellow);
                view.setTvWaitGoodsTextColor(R.color.black_00);
                view.setLineWaitGoodsBackground(R.color.transparent);
                view.setTvWaitEvaluationTextColor(R.color.black_00);
                view.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case OrderType.WAIT_GOODS:
                view.setTvAllTextColor(R.color.black_00);
                view.setLineAllBackground(R.color.transparent);
                view.setTvWaitPayTextColor(R.color.black_00);
                view.setLineWaitPayBackground(R.color.transparent);
                view.setTvWaitGoodsTextColor(R.color.shopYellow);
                view.setLineWaitGoodsBackground(R.color.shopYellow);
                view.setTvWaitEvaluationTextColor(R.color.black_00);
                view.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case OrderType.WAIT_EVALUATION:
                view.setTvAllTextColor(R.color.black_00);
                view.setLineAllBackground(R.color.transparent);
                view.setTvWaitPayTextColor(R.color.black_00);
                view.setLineWaitPayBackground(R.color.transparent);
                view.setTvWaitGoodsTextColor(R.color.black_00);
                view.setLineWaitGoodsBackground(R.color.transparent);
                view.setTvWaitEvaluationTextColor(R.color.shopYellow);
                view.setLineWaitEvaluationBackground(R.color.shopYellow);
                break;
            default:
                view.setTvAllTextColor(R.color.shopYellow);
                view.setLineAllBackground(R.color.shopYellow);
                view.setTvWaitPayTextColor(R.color.black_00);
                view.setLineWaitPayBackground(R.color.transparent);
                view.setTvWaitGoodsTextColor(R.color.black_00);
                view.setLineWaitGoodsBackground(R.color.transparent);
                view.setTvWaitEvaluationTextColor(R.color.black_00);
                view.setLineWaitEvaluationBackground(R.color.transparent);
                break;
        }
        // orderType must be stored before init, which reads it to choose the filters.
        orderType = position;
        init();
    }

    /**
     * Tab ids 1 to 4, used as the Intent extra value, as onStatusChanged positions and as the init
     * switch keys.
     */
    public static final class OrderType {
        public static final int ALL = 1;
        public static final int WAIT_PAY = 2;
        public static final int WAIT_GOODS = 3;
        public static final int WAIT_EVALUATION = 4;
    }
}
