/*
 * Drives the community notice list: it loads page 1 for the stored community and user, appends
 * later pages, parses each JSON reply into PropertyBeans and tracks read state. The refreshing
 * flag chooses between replacing and appending; loadData clears it, loadMore sets it, and
 * onListLoaded reads it. When started with an InfoID, it also marks that notice read and opens its
 * detail page straight away.
 */
package thwy.cust.android.ui.property;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Property.PropertyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class PropertyPresenterImpl implements PropertyContract.PropertyPresenter {

    private PropertyContract.PropertyView view;
    private UserModel userModel;

    /**
     * Holds the list last given to the view; onListLoaded replaces it on page 1 and appends to it
     * afterwards, and both read-marking methods scan it.
     */
    private List<PropertyBean> propertyList;
    /**
     * Set on each item tap, so markSingleRead updates the notice that was opened last.
     */
    private PropertyBean selectedBean;
    private CommunityBean community;
    private UserBean user;

    private String infoId;
    private int noticeType;
    private int pageSize;
    private int page;
    private boolean refreshing;
    private boolean noMoreData;

    @Inject
    PropertyPresenterImpl(PropertyContract.PropertyView view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        // noticeType is sent as type on every request and never changes, so paging goes by page
        // number only.
        this.noticeType = 0;
        this.pageSize = 10;
        this.refreshing = false;
        this.noMoreData = false;
    }

    @Override
    public void handleIntent(Intent intent) {
        infoId = intent.getStringExtra(PropertyActivity.InfoID);
        view.initTitleBar();
        view.initListener();
        view.initRecycleView();
        view.initRefreshView();
        loadData();
    }

    @Override
    public void loadData() {
        // Reset first, so a refresh or the reload after marking all read starts from page 1 and
        // replaces the list.
        page = 1;
        refreshing = false;
        community = userModel.loadCommunity();
        user = userModel.loadUserBean();
        // Without a community, no request is sent and the list stays as it was.
        if (community == null) {
            view.showMsg("请选择房屋");
            return;
        }
        view.getNotifyInfo(community.getId(), noticeType, page, pageSize, user == null ? "" : user.getId());
        if (!CommonUtils.isBlank(infoId)) {
            view.SetInfoRead(user == null ? "" : user.getId(), infoId, false);
            // For example, community 12 and InfoID 34 give the base URL followed by
            // CommunityInfo/CommunityInfoDetail?CommunityId=12&InfoId=34.
            String url = App.getApplication().getResources().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId=" + community.getId() + "&InfoId=" + infoId;
            view.toMyWebViewActivity("", url);
        }
    }

    @Override
    public void markSingleRead() {
        if (CommonUtils.isListEmpty(propertyList) || selectedBean == null) {
            return;
        }
        for (PropertyBean bean : propertyList) {
            if (bean.getInfoID().equals(selectedBean.getInfoID())) {
                // isRead is incremented rather than set, and onItemClick and markAllRead treat any
                // non-zero value as read.
                bean.setIsRead(bean.getIsRead() + 1);
            }
        }
        view.setList(propertyList);
    }

    @Override
    public void onResume() {
        if (!CommonUtils.isBlank(infoId)) {
            view.exit();
        }
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void loadMore() {
        // refreshing stays true until loadData clears it, so every reply before then is appended.
        refreshing = true;
        if (community == null)
            return;
        // page advances only when a reply is parsed, so a failed load-more asks for the same page
        // again; with page 1, this requests page 2.
        view.getNotifyInfo(community.getId(), noticeType, page + 1, pageSize, user == null ? "" : user.getId());
    }

    @Override
    public void onListLoaded(String msg) {
        List<PropertyBean> list = new Gson().fromJson(msg, new TypeToken<List<PropertyBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // With pageSize 10, a reply of 7 items sets noMoreData.
        noMoreData = list.size() < pageSize;
        if (!refreshing) {
            propertyList = list;
            view.setList(list);
        } else {
            // page advances even when the reply is empty.
            page++;
            propertyList.addAll(list);
            view.addList(list);
        }
    }

    @Override
    public void onItemClick(PropertyBean bean) {
        if (bean == null) {
            return;
        }
        selectedBean = bean;
        // Only unread notices trigger a read request; the detail page opens either way.
        if (bean.getIsRead() == 0) {
            view.SetInfoRead(user == null ? "" : user.getId(), bean.getInfoID(), false);
        }
        String url = App.getApplication().getResources().getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId=" + community.getId() + "&InfoId=" + bean.getInfoID();
        view.toMyWebViewActivity(bean.getHeading(), url);
    }

    @Override
    public void markAllRead() {
        if (CommonUtils.isListEmpty(propertyList) || user == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (PropertyBean bean : propertyList) {
            if (bean.getIsRead() == 0) {
                sb.append(bean.getInfoID());
                sb.append(",");
            }
        }
        if (CommonUtils.isBlank(sb.toString())) {
            return;
        }
        // Drops the trailing comma: unread IDs 5 and 9 build "5,9," and send "5,9".
        StringBuilder infoSb = new StringBuilder(sb.substring(0, sb.length() - 1));
        view.SetInfoRead(user.getId(), infoSb.toString(), true);
    }

}
