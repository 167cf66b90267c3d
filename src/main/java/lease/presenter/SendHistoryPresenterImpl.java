/*
 * Pages through the current user's sent listings, 10 per request. loadHistory asks the view for a
 * page, resetting to page 1 unless a load-more is pending; onHistoryLoaded then replaces or
 * appends the list and switches load-more by whether a full page came back. loadingMore is shared
 * by these calls and cleared once results are appended.
 */
package lease.presenter;

import java.util.ArrayList;
import java.util.List;

import lease.contract.SendHistoryPresenter;
import lease.contract.SendHistoryView;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class SendHistoryPresenterImpl implements SendHistoryPresenter {
    private SendHistoryView view;
    private UserModel userModel;
    private int pageNumber;
    private int pageSize=10;
    // true while a "load more" request is pending, so results are appended
    boolean loadingMore=false;

    public SendHistoryPresenterImpl(SendHistoryView view) {
        this.view = view;
        userModel = new UserModel();
        pageNumber = 1;
    }

    @Override
    public void init() {
        view.initListView();
        view.initTitleBar();
        view.initMaterialRefresh();
        // Refresh starts only after the list, title bar and refresh widget are set up.
        view.beginRefresh();
    }

    @Override
    public void loadHistory() {
        UserBean userBean = userModel.loadUserBean();
        if (userBean == null) {
            view.showMsg("数据异常!");
            return;
        }

        if (!loadingMore) {
            pageNumber = 1;
        }
        view.getSendHistory(userBean.getId(), pageNumber, pageSize);
    }

    @Override
    public void loadMore() {
        // Advanced before requesting, so page 1 becomes 2 on the first load-more; a failed page
        // (null in onHistoryLoaded) steps it back.
        pageNumber++;
        loadingMore = true;
        loadHistory();
    }

    @Override
    public void onHistoryLoaded(List<LeaseHouseInfoBean> houseInfoBeanList) {

        // A null result is handled as an empty list, so the messages and list updates below still
        // run.
        if (houseInfoBeanList == null) {
            houseInfoBeanList = new ArrayList<>();
            if (loadingMore) {
                pageNumber--;
            }
        }

        if (houseInfoBeanList.size() == 0) {
            if (loadingMore) {
                view.showMsg("没有更多数据了!");
            } else {
                view.showMsg("暂无数据!");
            }
        }
        // A short page means the end: 7 results with pageSize 10 turn load-more off, exactly 10
        // leave it on.
        if (houseInfoBeanList.size()<pageSize) {
            view.enableLoadMore(false);
        } else {
            view.enableLoadMore(true);
        }
        if (loadingMore) {
            view.addHistoryList(houseInfoBeanList);
            loadingMore = false;
        } else {
            view.setHistoryList(houseInfoBeanList);
        }
    }
}
