package app.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.ShopOrderBean;

/**
 * @描述 商城订单列表
 */

public interface ShopOrderListPresenter {
    void handleIntent(Intent intent);

    /**
     * 更新列表
     * @param list        数据源
     */
    void showOrders(List<ShopOrderBean> list);

    /**
     * 处理订单状态变化
     * @param orderStatus 订单状态
     */
    void onStatusChanged(int orderStatus);

    /**
     * 初始化
     */
    void init();

    /**
     * 刷新
     */
    void refresh();

    /**
     * 支付订单
     * @param bean 订单信息
     */
    void payOrder(ShopOrderBean bean);

    void deleteOrder(ShopOrderBean bean,int state);

    /**
     * 确认收货
     * @param item  订单bean
     */
    void confirmReceipt(ShopOrderBean item);
}
