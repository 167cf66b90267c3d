/*
 * Drives the report type screen, reading the selected community from UserModel and turning the
 * server's JSON text into AccuseBean objects for the view.
 */
package thwy.cust.android.ui.Accuse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.Accuse.AccuseBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

public class AccusePresenter implements AccuseContract.Presenter {

    private AccuseContract.View2 view;
    private UserModel model;
    public AccusePresenter(AccuseContract.View2 view) {
        this.view = view;
        model = new UserModel();
    }

    @Override
    public void start() {
        // Setup runs before loadAccuseList so that the refresh layout and adapter exist when the
        // request starts and when its reply arrives.
        view.initTitleBar();
        view.initListener();
        view.initRefresh();
        view.aoutRefresh();
        view.initRecyclerView();
        loadAccuseList();
    }

    @Override
    public void loadAccuseList()
    {
        CommunityBean communityBean =  model.loadCommunity();
        if(communityBean == null){
            view.showToast("请先选择小区");
        }else {
            view.getAccuseList(communityBean.getId());
        }
    }

    @Override
    public void handleAccuseList(String jsonData) {
        // The TypeToken keeps the List<AccuseBean> element type, which a plain class literal would
        // lose to erasure; Gson returns null for empty input.
        List<AccuseBean> accuses = new Gson().fromJson(jsonData,new TypeToken<List<AccuseBean>>(){}.getType());
        if(accuses == null ){
            accuses = new ArrayList<>();
        }
        view.setList(accuses);
    }


}
