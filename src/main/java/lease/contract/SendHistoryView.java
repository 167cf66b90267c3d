/*
 * Lists what the sent-history screen gives its presenter: list and refresh setup, starting a
 * refresh, a paged fetch by user id, replacing or appending results, and switching load-more on or
 * off.
 */
package lease.contract;

import java.util.List;

import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;

public interface SendHistoryView {
    void initListView();

    void initTitleBar();

    void initMaterialRefresh();

    void beginRefresh();

    void getSendHistory(String userId,int pageNumber,int pageSize);

    void addHistoryList(List<LeaseHouseInfoBean> houseInfoBeanList);

    void enableLoadMore(boolean enabled);

    void showMsg(String msg);

    void setHistoryList(List<LeaseHouseInfoBean> houseInfoBeanList);

}
