/*
 * Declares the shopping cart screen. It sets up the list, fetches, clears or deletes cart items
 * for a user, changes a buy count, asks before deleting, shows messages and goes to payment.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.shop.ShopCartInfoBean;

/**
 * @描述 购物车
 */

public interface ShopCartView {

    void initAdapter();

    void initListView();

    void cleanShopCart(String userid);

    void getShopCartData(String userid);

    void delSingleShopCart(String userId,String id);

    void setShopCartData(List<ShopCartInfoBean> list);

    void changeShopCartBuyCount(String userId,String id, int amount);

    void confirmDelSingleShopCart(ShopCartInfoBean shopCartInfoBean);

    void confirmCleanShopCart();

    void showMsg(String msg);

    /**
     * v and the two booleans are positional, so keep argument order when calling.
     */
    void toPay(String pkids, double mTotalPrice, String Receipt, String buymsg, double v, boolean cauction, boolean isPuy);

}
