/*
 * Lists the calls a goods-detail screen makes into its presenter: the Intent, loaded detail rows,
 * property choice, favorite toggling, web page load and finish, buying, cart and calling the
 * store.
 */
package app.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.PropertyDetailBean;
import thwy.cust.android.bean.shop.ShopGoodsDetailBean;

/**
 * @描述 商品详情
 */

public interface GoodsDetailPresenter {
    void start();
    void handleIntent(Intent intent);
    void showGoodsDetails(List<ShopGoodsDetailBean> list);
    void refresh();
    void selectProperty(PropertyDetailBean propertyDetailBean);
    void updateProperty(PropertyDetailBean propertyDetailBean);
    void setFavorite(boolean isFavorite);
    void loadDetailUrl(String newurl);
    void buyNow();
    void openCart();
    void callStore();
    void onPageFinished(String url);

}
