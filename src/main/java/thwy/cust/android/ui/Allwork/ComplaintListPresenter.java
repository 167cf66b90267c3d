/*
 * Keeps the paging state for the complaint list, with the same steps as the work-list presenter.
 * loadData checks the stored user, community and house and requests one page through the view.
 * onLoaded parses the JSON, moves page, sets load-more and appends or replaces the list. The
 * refresh flag set in loadData picks onLoaded's branch, so each response is handled as the result
 * of the latest call.
 */
package thwy.cust.android.ui.Allwork;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.Allwork.AllWorkBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class ComplaintListPresenter implements ComplaintListContract.Presenter {

    private ComplaintListContract.View2 view;
    private UserModel userModel;

    /**
     * Last page successfully shown; only onLoaded changes it, so a failed load-more is retried
     * with the same page number.
     */
    private int page;
    private int pageSize;
    /**
     * True while an append is pending; cleared once onLoaded uses it.
     */
    private boolean refresh;
    private boolean loading;

    @Inject
    public ComplaintListPresenter(ComplaintListContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;

        page = 1;
        pageSize = 10;
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initListener();
        view.initRecycleView();
        view.initRefreshView();
    }

    @Override
    public void onItemClick(AllWorkBean workBean) {
        if (workBean == null) {
            return;
        }
        view.toRepairDetailActivity(workBean);
    }

    @Override
    public void refresh() {
        loadData(false);
    }

    @Override
    public void loadData(boolean isAdd) {
        int requestPage;
        if (isAdd) {
            // Example: with page 1 shown, load-more requests page 2.
            requestPage = page + 1;
        } else {
            requestPage = 1;
        }
        refresh = isAdd;
        UserBean user = userModel.loadUserBean();
        CommunityBean communityBean = userModel.loadCommunity();
        HousesBean building = userModel.loadHousesBean();

        // A missing user, community or house shows a message and closes the screen before any
        // request.
        if (user == null) {
            view.showMsg("登录失效请从新登录");
            view.exit();
            return;
        }
        if (communityBean == null) {
            view.showMsg("请选择小区");
            view.exit();
            return;
        }
        if (building == null) {
            view.showMsg("请选择房屋");
            view.exit();
            return;
        }

        view.getComplaintList(communityBean.getId(), user.getId(), requestPage, pageSize);
    }

    @Override
    public void onLoaded(String data, int count) {
        // A null parse result becomes an empty list, so size and the view calls never see null.
        List<AllWorkBean> workList = new Gson().fromJson(data, new TypeToken<List<AllWorkBean>>(){}.getType());
        if (workList == null) {
            workList =new ArrayList<>();
        }
        // An append moves page from 1 to 2; a reload resets it to 1.
        page = refresh ? page + 1 : 1;
        int size = workList.size();
        // Example: 10 items at page 2 of 5 keeps load-more on; fewer than 10 items, or page 5 of
        // 5, turns it off.
        if (size >= pageSize && page < count) {
            view.setCanLoadMore(true);
        } else {
            view.setCanLoadMore(false);
        }
        if (refresh) {
            refresh = false;
            view.addComplaintList(workList);
        } else {
            view.setComplaintList(workList);
        }
    }

    @Override
    public void onAddClick() {

        // Goes straight to the complaint form, with no type choice.
        view.toRepairActivity();
    }


}
