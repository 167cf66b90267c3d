/*
 * Holds the community screen's paging and selection state, turns view events into requests that
 * the view runs, and turns their replies into list updates. loadTab resets to page 1 and picks the
 * request by tab: tab 2 loads market categories and market posts, while every other tab loads
 * notices with the tab index as category. loadMore asks for page + 1 with loadingMore set, and the
 * reply handlers use that flag to append instead of replace, advancing page and recomputing
 * lastPage from the reply size. Community and user are read from the user model in loadTab and
 * cached for loadMore and clicks.
 */
package community;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.ErrorLogger;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class CommunityPresenterImpl implements CommunityContract.CommunityPresenter {
    private CommunityContract.CommunityView view;

    /**
     * True while a next page is expected, so replies are appended; handleNeighbours clears it
     * after appending, handleNotifyInfos does not, so there it stays set until loadTab.
     */
    private boolean loadingMore;
    /**
     * Last page shown: reset to 1 by each loadTab and raised only when an appended page arrives.
     */
    private int page;
    private int pageSize;
    private List<NotifyInfoBean> notifyInfos;
    private List<NeighbourBean> neighbours;
    private NotifyInfoBean selectedInfo;
    private int category;
    /**
     * Set when a reply holds fewer than pageSize items; the fragment checks it before a pull-up
     * load.
     */
    private boolean lastPage;
    private UserModel userModel;
    private int tabIndex;
    private UserBean user;
    /**
     * Cached by loadTab; while community is null, loadMore does nothing and onNotifyInfoClick
     * reports a data error.
     */
    private CommunityBean community;

    @Inject
    public CommunityPresenterImpl(CommunityContract.CommunityView view,
                                  UserModel userModel) {
        this.view = view;
        this.userModel = userModel;

        // Category 0 is the only category in which a click marks an info read.
        category = 0;
        pageSize = 10;
        loadingMore = false;
        lastPage = false;
    }

    /**
     * Runs only the view's setup; no data is loaded here, since the first load comes from the tab
     * selection that initTabs causes.
     */
    @Override
    public void selectTab(int tab) {
        tabIndex = tab;
        view.initAdapters();
        view.bindEvents();
        view.initTabs();
        view.initRefresh();
        view.stopRefresh();
    }

    /**
     * Example: tab 1 sends a notices request for category 1, page 1, size 10; a missing user sends
     * an empty user id rather than stopping.
     */
    @Override
    public void loadTab(int tab) {
        tabIndex = tab;
        page = 1;
        loadingMore = false;
        community = userModel.loadCommunity();
        user = userModel.loadUserBean();
        if (community == null){
            view.showMsg("请选择房屋");
            return;
        }
        if (tabIndex == 2) {
            view.loadNeighboursByCorp(community.getCorpID());
            view.loadNeighbours(user == null ? "" : user.getId(), community.getId(),
                    page,
                    pageSize, 4, "");
        } else {
            view.loadNotifyInfos(community.getId(), tabIndex,page,pageSize, user == null ? ""
                    : user.getId());
        }
    }

    @Override
    public void loadMore() {
        // The page advances only once the next page arrives, so a failed page is asked for again.
        loadingMore = true;
        if (community == null){
            return;
        }
        if (tabIndex == 2) {
            view.loadNeighbours(user == null ? "" : user.getId(), community.getId(),
                    page + 1,
                    pageSize, 4, "");
            return;
        }
        view.loadNotifyInfos(community.getId(), tabIndex,page + 1,pageSize, user == null ? "" : user
                .getId());
    }

    @Override
    public void handleNotifyInfos(String response) {
        List<NotifyInfoBean> notifyInfos = new Gson().fromJson(response, new
                TypeToken<List<NotifyInfoBean>>
                (){}.getType());
        // A null parse result, as Gson gives for an empty reply, becomes an empty list so the size
        // check below works.
        if (notifyInfos == null) {
            notifyInfos = new ArrayList<>();
        }

        // 判断是否是最后一页
        if (notifyInfos.size() < pageSize){
            // With pageSize 10, a reply of 7 sets lastPage, while exactly 10 leaves it false even
            // if the next page turns out empty.
            lastPage = true;
        } else {
            lastPage = false;
        }

        // Without a pending load-more, the reply replaces the list and becomes the list markAsRead
        // searches; page stays at 1.
        if (!loadingMore) {
            this.notifyInfos = notifyInfos;
            view.showNotifyInfos(notifyInfos);
        } else {
            // The adapter keeps this.notifyInfos by reference and appends the page into it.
            page++;
            view.appendNotifyInfos(notifyInfos);
        }
    }

    @Override
    public void handleNeighbours(List<NeighbourBean> neighbours) {
        if (neighbours == null) {
            neighbours = new ArrayList<>();
        }
        // An empty reply still continues below, so it sets lastPage and either shows the empty
        // state or appends nothing.
        if (neighbours.size() == 0 ) {
            if (loadingMore) {
                view.showMsg("没有更多数据了!");
            } else {
                view.showMsg("暂无数据!");
            }
        }

        lastPage = neighbours.size() < pageSize;

        if (loadingMore) {
            page++;
            view.appendNeighbours(neighbours);
            loadingMore = false;
        } else {
            view.replaceNeighbours(neighbours);
        }
    }

    @Override
    public void forwardNeighbours(List<NeighbourBean> neighbours) {
        // A null category list becomes an empty one, so the grid is always handed a list.
        List<NeighbourBean> neighbourBeanList = neighbours;
        if (neighbourBeanList == null) {
            neighbourBeanList = new ArrayList<>();
        }
        view.showNeighbours(neighbourBeanList);
    }

    @Override
    public void loadCorpInfo() {
        // Uses the community cached by the last loadTab.
        view.loadNeighboursByCorp(community.getCorpID());
    }

    @Override
    public void setCategory(int category) {
        // Stores the category that onNotifyInfoClick checks, then closes the refresh indicators
        // from a background thread after half a second.
        this.category = category;

        new Thread(){
            @Override
            public void run() {
                try {
                    sleep(500);
                    view.stopRefresh();
                } catch (InterruptedException e) {
                    ErrorLogger.log(e);
                }
            }
        }.start();
    }

    @Override
    public void onNotifyInfoClick(NotifyInfoBean bean) {
        if (bean == null || community == null) {
            view.showMsg("数据错误!");
            return;
        }

        // Only in category 0 is the click remembered for markAsRead, and an unread (IsRead 0) info
        // of a logged-in user sent to toggleFollow with toChecked false; the page opens right away
        // either way, without waiting for that request.
        if (category == 0) {
            selectedInfo = bean;
            if (bean.getIsRead() == 0 && user != null) {
                view.toggleFollow(user.getId(), bean.getInfoID(), false);
            }
        }

        // The address is the SERVICE_WEB_URL resource followed by the detail path; with community
        // id c1 and info id i9 the query ends CommunityId=c1&InfoId=i9.
        view.openWebPage(bean.getHeading()
        ,App.getApplication().getResources().getString(R.string.SERVICE_WEB_URL) +
                "CommunityInfo/CommunityInfoDetail?CommunityId="
                + community.getId()
                + "&InfoId=" + bean.getInfoID());
    }

    @Override
    public void onNeighbourClick(NeighbourBean bean) {
        view.openPostDetails(bean);
    }

    @Override
    public void onMarketClick(NeighbourBean bean) {
        view.openMarketList(bean);
    }

    @Override
    public boolean isLastPage() {
        boolean haveNextPage = lastPage;
        return lastPage;
    }

    @Override
    public void onPublishClick() {
        // Reads the stored user again instead of the cached one, so a login since the last loadTab
        // counts.
        if (userModel.loadUserBean() == null) {
            view.showMsg("请先登录");
            return;
        }

        view.openPosting();
    }

    @Override
    public void markAsRead() {
        if (CommonUtils.isListEmpty(notifyInfos)) {
            return;
        }

        if (selectedInfo == null) {
            return;
        }

        // Matches by info id in the list from the last replacing load and adds 1 to IsRead,
        // turning 0 into 1; every entry with that id is raised, then the whole list is shown
        // again.
        for (NotifyInfoBean bean:notifyInfos) {
            if (bean.getInfoID().equals(selectedInfo.getInfoID())) {
                bean.setIsRead(bean.getIsRead() + 1);
            }
        }
        view.showNotifyInfos(notifyInfos);
    }
}
