/*
 * Declares the presenter of a paged list of listings the user has sent: first load, next page, and
 * the result callback.
 */
package lease.contract;

import java.util.List;

import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;

public interface SendHistoryPresenter {
    void init();
    void loadHistory();
    void loadMore();
    void onHistoryLoaded(List<LeaseHouseInfoBean> houseInfoBeanList);
}
