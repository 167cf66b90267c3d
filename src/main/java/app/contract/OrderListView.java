/*
 * Declares the order list screen. It sets up refresh and list, fetches order pages for a user with
 * four string filters, and adds or replaces lists. It styles tabs, continues payment, confirms
 * goods and deletes orders.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.shop.ShopOrderBean;

/**
 * @描述 { 订单列表数据 查询 }
 */

public interface OrderListView {

    void initMaterialRefresh();

    void enableLoadMore(boolean isLoadMore);

    void addOrderList(List<ShopOrderBean> list);

    void setOrderList(List<ShopOrderBean> shopOrderList);

    void initLvShop();

    void initTitleBar();

    /**
     * Each tab has its own text colour and underline setter, so restyling the tabs takes a call
     * per tab.
     */
    void setTvAllTextColor(int color);

    void setTvWaitPayTextColor(int color);

    void setTvWaitGoodsTextColor(int color);

    void setTvWaitEvaluationTextColor(int color);

    void setLineAllBackground(int color);

    void setLineWaitPayBackground(int color);

    void setLineWaitGoodsBackground(int color);

    void setLineWaitEvaluationBackground(int color);

    void onContinuePayOrder(String orderno, String pkids, String price, double shipfees, double ordertotals, boolean iscall);

    void confirmGoods(String pkids);

    void showMsg(String msg);

    void getOrderData(String userId, int pageIndex, int pageSize, String isDeliver, String isPay, String handleState, String isReceive);

    void delOrder(String pkids, int position);
}
