package app.contract;

import java.util.List;

import thwy.cust.android.bean.shop.ShopOrderItemBean;

/**
 * @描述 订单评价向导
 */

public interface OrderEvalView {

    /**
     * 初始化标题栏
     */
    void initTitleBar();

    /**
     * 初始化Item的页面
     * @param items     数据源
     */
    void initItemView(List<ShopOrderItemBean> items);

    /**
     * 发送评价
     * @param data  评价内容
     */
    void sendEval(String data);

    /**
     * 显示消息
     * @param msg   消息
     */
    void showMsg(String msg);

    /**
     * 退出页面
     */
    void exit();
}
