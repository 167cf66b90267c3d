/*
 * Declares the goods-detail screen: fetching detail and favorite state, the property popup, web
 * content, store navigation, adding to cart and login or cart navigation, each as a separate call.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.Property.PropertyBean;

/**
 * @描述 商品详情
 */
public interface GoodsDetailView {
    void setShopCartVisible(int visible);

    void getGoodsDetail(String goodsId);

    void setPopAmount(double popAmount);

    void setPropertyText(String name);

    void showMsg(String msg);

    void initShopPopView();

    void isShop(boolean isshop);


    void toStoreHome(String storeId, String storeName);

    void initWebView(String newurl);

    void getStoreUp(String userid, String resourcesId, String bussId);

    void callStore(String msg);

    void showPop(String title, double amount, String cover, List<PropertyBean> list);

    void hiddenPop();

    void loadUrl(String url);

    /**
     * corpId is an int while the other ids are strings, so callers pass it unconverted.
     */
    void addToShopCart(String resourcesId, String bussId, String userId, String propertysId, int corpId);

    void toLogin();

    void toShopCart();
}
