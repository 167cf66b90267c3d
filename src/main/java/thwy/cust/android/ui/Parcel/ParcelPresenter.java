/*
 * Keeps the paging state of the parcel list and decides what the view loads. init sets up the view
 * and loads page 1. A refresh goes back to page 1, and load-more asks for the page after the
 * current one, advancing page only when that response is parsed. Every load rereads the user and
 * community from UserModel and closes the screen if either is missing, so onItemClick depends on
 * an earlier load having filled them. After a parcel is received, the list is reloaded from the
 * start.
 */
package thwy.cust.android.ui.Parcel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.Parcel.ParcelBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class ParcelPresenter implements ParcelContract.Presenter {
    private ParcelContract.View2 view;
    private UserModel userModel;

    private CommunityBean community;
    private UserBean user;

    /**
     * page is the last page shown, starting at 1; pageSize 10 is sent with every request.
     */
    private int page;
    private int pageSize;
    /**
     * Set by onRefresh and onLoadMore before each load; it decides whether the next parsed
     * response replaces the list or is appended.
     */
    private boolean isLoadMore;
    private boolean loaded;

    private List<ParcelBean> parcels;

    @Inject
    public ParcelPresenter(ParcelContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;

        page = 1;
        pageSize = 10;

        isLoadMore = false;

        loaded = false;

        parcels = new ArrayList<>();
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initRecycleView();
        view.initListener();
        view.initMaterRefresh();

        loadExpressList();
    }

    @Override
    public void onExpressListLoaded(String _data) {
        List<ParcelBean> _list = new Gson().fromJson(_data,
                new TypeToken<List<ParcelBean>>() {
                }.getType());
        // A null parse result, such as from empty input, becomes an empty list, so the view never
        // gets null.
        if (null == _list) {
            _list = new ArrayList<>();
        }

        if (!isLoadMore) {
            view.setList(_list);
            parcels.clear();
            parcels.addAll(_list);
        } else {
            // page goes up by one even when the returned list is empty.
            page += 1;
            view.addList(_list);
            parcels.addAll(_list);
        }
    }

    private int position;

    @Override
    public void onItemClick(ParcelBean _parcel, int _position) {
        // Ignored without a message when no load has set community yet or the tap carries no
        // parcel.
        if (null == community || null == _parcel)
            return;

        if (null == user) {
            view.showMsg("登录失效，请从新登录");
            return;
        }
        position = _position;
        // The user's mobile number, not the user id, goes into the user argument.
        view.getReceiveExpress(community.getId(), _parcel.getEMSID(), user.getMobile());
    }

    @Override
    public void onReceiveExpressLoaded(String _data) {
        // Reloads the list from its first page.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        isLoadMore = false;
        loadExpressList();
    }

    @Override
    public void onLoadMore() {
        // For example, the second load-more requests page + 1 = 3, the third set of 10 items; page
        // advances once that set arrives.
        isLoadMore = true;
        loadExpressList();
    }

    private void loadExpressList() {
        community = userModel.loadCommunity();
        user = userModel.loadUserBean();

        if (null == user) {
            view.showMsg("登陆失效，请重新登录");
            view.exit();
            return;
        }

        if (null == community) {
            view.showMsg("请选择小区");
            view.exit();
            return;
        }

        // Example: after the first load page is 1. A load-more asks for page 2, and when that
        // response arrives page becomes 2.
        view.getExpressList(community.getId(), user.getId(), isLoadMore ? page + 1 : page, pageSize);
    }
}
