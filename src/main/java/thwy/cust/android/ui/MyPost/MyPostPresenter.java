/*
 * Drives the my-post screen: it tells the view to set up and refresh, tracks paging state, turns
 * JSON results into post lists and handles deletion. Loading the first page resets paging and
 * reads the community and user from the user model, and later calls reuse those cached values.
 * Results arrive through onDataLoaded after the view's request, and loadingMore decides whether
 * they replace or extend the list.
 */
package thwy.cust.android.ui.MyPost;

import com.google.gson.Gson;
import logging.ErrorLogger;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class MyPostPresenter implements MyPostContract.Presenter {

    private MyPostContract.View2 view;
    private UserModel model;

    /**
     * 当前页码
     */
    private int pageIndex;

    /**
     * 每页多少条数
     */
    private int pageSize;

    /**
     * 标志，是否已到达最后一页
     */
    private boolean lastPageReached;

    /**
     * 是否正在加载更多
     */
    private boolean loadingMore;
    private CommunityBean community;
    private UserBean user;

    @Inject
    public MyPostPresenter(MyPostContract.View2 view, UserModel model) {
        this.view = view;
        this.model = model;
        // The page size is fixed at 10, and onDataLoaded compares each response's length against
        // it.
        this.pageSize = 10;
    }

    @Override
    public void initView() {
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        view.initRefresh();
        view.aoutRefresh();
    }

    @Override
    public void loadFirstPage() {
        pageIndex = 1;
        loadingMore = false;
        community = model.loadCommunity();
        user = model.loadUserBean();
        // The community is only checked for presence and is not sent with the request. Both values
        // stay cached for loadNextPage and deletePost until the next first-page load.
        if (community == null) {
            view.showMsg("请选择房屋");
            return;
        }
        if (user == null) {
            view.showMsg("登录失效请重新登录");
            return;
        }
        view.initMyPost(user.getId(), pageIndex, pageSize);
    }

    @Override
    public void loadNextPage() {
        // The next page is asked for, and the counter advances once it arrives. If community or
        // user is missing, nothing is requested.
        loadingMore = true;
        if (community == null) {
            return;
        }
        if (user == null) {
            return;
        }
        // Example: after the first page (pageIndex 1) this asks for page 2, and pageIndex stays 1
        // until onDataLoaded sees loadingMore and increments it.
        view.initMyPost(user.getId(), pageIndex + 1, pageSize);
    }

    @Override
    public void onDataLoaded(String result) {
        Type type = new TypeToken<List<NeighbourBean>>() {
        }.getType();
        Gson gson = new Gson();
        // A result that parses to null is replaced by an empty list, so the size check and the
        // view always receive a list.
        List<NeighbourBean> list = gson.fromJson(result, type);
        if (list == null) {
            list = new ArrayList<>();
        }
        //返回条数不足一页，表明已到最后一页
        if (list.size()<pageSize) {
            lastPageReached = true;
        } else {
            lastPageReached = false;
        }
        // loadingMore stays true after a next-page load until loadFirstPage clears it, so each
        // result in between is appended. Example: 10 items arriving on page 1 leave
        // lastPageReached false and move pageIndex to 2.
        if (!loadingMore) {
            view.setList(list);
        } else {
            pageIndex++;
            view.addList(list);
        }
    }

    @Override
    public void deletePost(NeighbourBean bean) {
        if (bean == null) {
            return;
        }
        // user is set only by loadFirstPage, so a delete before any first-page load is refused
        // with the login message.
        if (user == null) {
            view.showMsg("登录失效请重新登录");
            return;
        }
        view.delete(bean.getID(), user.getId());
    }

    @Override
    public void onDeleteSuccess(String result) {
        view.showMsg(result);
        // After a delete, the list is reloaded from page 1 rather than the row being removed
        // locally.
        loadFirstPage();
    }

    @Override
    public boolean hasMoreData() {
        // Returns the last-page flag itself, so true means no further pages will be requested.
        return lastPageReached;
    }

    @Override
    public void refreshDelayed(final int seconds) {
        // Waits 500 ms on a new thread and then asks the view to auto-refresh. If the wait is
        // interrupted, the error is logged and no refresh is requested.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    view.aoutRefresh();
                } catch (InterruptedException e) {
                    ErrorLogger.log(e);
                }
            }
        }.start();
    }
}
