package app.contract;

import java.util.List;

import thwy.cust.android.bean.shop.ShopCartInfoBean;

/**
 * @描述 购物车
 */

public interface ShopCartPresenter {
    void start();

    /**
     * 加载数据
     * @param items  数据源
     */
    void showItems(List<ShopCartInfoBean> items);

    /**
     * 加载数据和总金额
     * @param items         数据源
     * @param total         总金额
     * @param allSelected   是否全部选中
     */
    void showItemsWithTotal(List<ShopCartInfoBean> items, double total, boolean allSelected);

    void showMessage(String message);

    void askClearCart();

    void removeItem(ShopCartInfoBean item);

    void askRemoveItem(ShopCartInfoBean item);

    void clearCart();

    void refresh();

    void updateBuyCount(ShopCartInfoBean item);

}
