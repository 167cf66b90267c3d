/*
 * Declares the favorites screen: set up title, refresh and list, fetch a user's page, replace or
 * append items, open or delete goods and show messages.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.shop.MyStoreupBean;

/**
 * @描述 收藏列表
 */

public interface StoreupView {
    void initTitleBar();
    void initFrish();
    void initgetStoreup(String userId, int pageIndex);
    void initRecycleview();
    void setList(List<MyStoreupBean> listBeans);
    void addlist(List<MyStoreupBean> listBeans);
    void openGoodsPage(String id);
    void deleteStoreup(String id);
    void showMsg(String msg);
}
