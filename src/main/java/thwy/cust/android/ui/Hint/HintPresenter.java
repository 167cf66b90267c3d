/*
 * Drives the notice list. start sets up the view and asks for the first page. Each response is
 * parsed from JSON and then either replaces the list or is appended to it. The page counter and
 * the isRefreshing flag together decide which page is requested and how its result is shown. A
 * request is sent only when UserModel has a stored user and a selected community.
 */
package thwy.cust.android.ui.Hint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

public class HintPresenter implements HintContract.Presenter {

    private HintContract.View2 view;
    private UserModel userModel;

    /**
     * The last page already shown; it starts at 1.
     */
    private int page;
    private int pageSize;
    /**
     * True after a load-more and until the next refresh; while it is true, requests ask for page +
     * 1 and results are appended.
     */
    private boolean isRefreshing;
    private boolean noMoreData;

    @Inject
    public HintPresenter(HintContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        page =1;
        pageSize =10;
        isRefreshing = false;
        noMoreData = false;
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initRecycleView();
        view.initRefresh();
        view.initListener();
        loadData();
    }

    private void loadData(){
        // With no stored user, nothing is requested and nothing is shown.
        if(userModel.loadUserBean()==null){
            return;
        }
        CommunityBean bean = userModel.loadCommunity();
        if(bean == null){
            // With no selected community, a message is shown instead of sending a request.
            view.showMsg("请先选择小区");
        }else {
            // For example, with page 1 and isRefreshing false this asks for page 1; after a
            // load-more (isRefreshing true) it asks for page 2.
            view.getCommunityQQTSList(bean.getId(),isRefreshing ? page + 1 : page,pageSize);
        }
    }

    @Override
    public void refresh() {
        // Clearing the flag makes the coming response replace the list instead of extending it.
        isRefreshing = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        isRefreshing = true;
        // The page advances once the next page arrives. After a refresh, the first loadMore asks
        // for page 2.
        loadData();
    }

    @Override
    public void onItemClick(NotifyInfoBean bean) {
        CommunityBean communityBean = userModel.loadCommunity();
        if(bean!= null && communityBean!=null){
            // The address is the SERVICE_WEB_URL string resource, then the detail path, then the
            // query. For community "abc" and notice 42 it ends in
            // "CommunityInfoDetail?CommunityId=abc&InfoId=42".
            view.toMyWebViewActivity(bean.getHeading(), App.getApplication().getResources().getString(R.string.SERVICE_WEB_URL) +
                    "CommunityInfo/CommunityInfoDetail?CommunityId=" + communityBean.getId() + "&InfoId=" + bean.getInfoID());
        }else {
            view.showMsg("数据错误!");
        }

    }

    @Override
    public void handleResponse(String response) {
        // Gson returns null for the text "null", which the next check turns into an empty list.
        List<NotifyInfoBean> list = new Gson().fromJson(response, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());
        if(list==null){
            list = new ArrayList<>();
        }
        // A short page marks the end. For example, 7 items against a pageSize of 10 sets
        // noMoreData; exactly 10 clears it.
        if(list.size()<pageSize){
            noMoreData=true;
        }else {
            noMoreData = false;
        }
        if(!isRefreshing){
            view.setList(list);
        }else {
            // page only advances once a page has been parsed. If a load-more request fails, the
            // next one asks for the same page again.
            page++;
            view.addList(list);
        }
    }
}
