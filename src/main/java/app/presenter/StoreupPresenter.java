/*
 * Pages through the logged-in user's saved goods. start reads the user id and requests the first
 * page, and showStoreups replaces or appends the rows. enableEdit and disableEdit switch between
 * load-more mode and a reload from page 1.
 */
package app.presenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.StoreupView;
import thwy.cust.android.bean.shop.MyStoreupBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class StoreupPresenter implements app.contract.StoreupPresenter {
    private StoreupView view;
    private boolean isLoadingMore = false;
    private String userId;
    private int page = 1;
    private boolean hasMore;
    private UserModel userModel;
    public StoreupPresenter(StoreupView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // With no logged-in user, userId stays null and is still passed to the request.
        userModel = new UserModel();
        UserBean bean = userModel.loadUserBean();
        if(bean!= null){
            this.userId = bean.getId();
        }
        view.initRecycleview();
        view.initTitleBar();
        view.initFrish();
        refresh();
    }

    @Override
    public void refresh() {
        // Load-more mode asks for page + 1; page itself moves only when a non-null list arrives in
        // showStoreups.
        view.initgetStoreup(userId,isLoadingMore ? page + 1 : page);
    }

    @Override
    public void showStoreups(List<MyStoreupBean> storeupList) {
        if (storeupList == null)
            storeupList = new ArrayList<>();
        else if (isLoadingMore)
            page++;

        // Five or more rows mean more may follow: 5 rows sets hasMore, 4 clears it.
        if (storeupList.size()<5){
            hasMore = false;
        }else{
            hasMore = true;
        }

        if (isLoadingMore) {
            view.addlist(storeupList);
        } else {
            view.setList(storeupList);
        }
    }

    @Override
    public boolean checkHasMore() {
        if (!hasMore) {
            view.showMsg("沒有更多內容了");
        }
        return hasMore;
    }

    @Override
    public void enableEdit() {
        // isLoadingMore stays true until disableEdit, so each later refresh appends the next page.
        isLoadingMore = true;
        refresh();
    }

    @Override
    public void disableEdit() {
        isLoadingMore = false;
        page=1;
        refresh();
    }

    @Override
    public void openGoods(String resourcesId) {
        if(!CommonUtils.isBlank(resourcesId)){
            view.openGoodsPage(resourcesId);
        }
    }

    @Override
    public void deleteStoreup(String storeupId) {
        if(!CommonUtils.isBlank(storeupId)){
            view.deleteStoreup(storeupId);
        }
    }
}
