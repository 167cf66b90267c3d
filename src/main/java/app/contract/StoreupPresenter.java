/*
 * Declares favorites-list steps: start, refresh, show items, report more pages, delete, open goods
 * and toggle editing.
 */
package app.contract;

import java.util.List;

import thwy.cust.android.bean.shop.MyStoreupBean;

/**
 * @描述 收藏列表
 */

public interface StoreupPresenter {
    void start();
    void refresh();
    void showStoreups(List<MyStoreupBean> list);
    boolean checkHasMore();
    void deleteStoreup(String id);
    void openGoods(String resourcesId);
    void enableEdit();
    void disableEdit();
}
