/*
 * Drives the visitor-request screen. start sets up the view and loads community, user and house
 * from UserModel. selectRelation records the relation and swaps the two selection icons.
 * submitVisitor validates input and asks the view to create a visitor entry valid for one day.
 * onVisitorCreated parses the reply and opens the invitation screen.
 */
package thwy.cust.android.ui.RequestCaller;

import com.google.gson.Gson;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;

public class RequestCallerPresenter implements RequestCallerContract.Presenter {

    private RequestCallerContract.View2 view;
    private UserBean userBean;
    private CommunityBean community;
    private HousesBean houseBean;
    private int relationType;
    private UserModel userModel;

    @Inject
    public RequestCallerPresenter(RequestCallerContract.View2 view, UserModel userModel) {
        this.view = view;
        // Starts at 1, the value the owner row sends, so submitting without a click counts as
        // owner.
        relationType = 1;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initListener();
        community = userModel.loadCommunity();
        userBean = userModel.loadUserBean();
        houseBean = userModel.loadHousesBean();
        // If any piece is missing, a message is shown and the village label stays unset.
        // submitVisitor repeats this check before sending anything.
        if (community == null || userBean == null || houseBean == null) {
            view.showMsg("");
            return;
        }
        view.setTvVillageText(community.getCommName() + " " + houseBean.getRoomSign());
    }

    @Override
    public void selectRelation(int id) {
        relationType = id;
        // Any value other than 1 shows the tenant icon as selected.
        if (id != 1) {
            view.setImOwnerImageResult(R.mipmap.no_select);
            view.setImTenementImageResult(R.mipmap.select);
        } else {
            view.setImOwnerImageResult(R.mipmap.select);
            view.setImTenementImageResult(R.mipmap.no_select);
        }
    }

    @Override
    public void submitVisitor(String nickname) {
        if (CommonUtils.isBlank(nickname)) {
            view.showMsg("");
            return;
        }
        if (community == null || userBean == null || houseBean == null) {
            view.showMsg("");
            return;
        }
        long start = System.currentTimeMillis();
        // The end time is 86,400,000 ms after the start, so a 12:00 start ends at 12:00 the next
        // day.
        long end = start + 24 * 60 * 60 * 1000;
        String sdate = DateUtils.format(start, "yyyy-MM-dd HH:mm:ss");
        String edate = DateUtils.format(end, "yyyy-MM-dd HH:mm:ss");
        view.createVisitor(community.getId(), userBean.getId(), houseBean.getRelationID(), nickname, relationType, sdate, edate);
    }

    @Override
    public void onVisitorCreated(String json) {
        CallerBean callerBean = new Gson().fromJson(json, CallerBean.class);
        // Gson yields null for empty input. A null result shows a failure message and does not
        // navigate.
        if (callerBean == null) {
            view.showMsg("\u751f\u6210\u9080\u8bf7\u4e8c\u7ef4\u7801\u5931\u8d25,\u8bf7\u91cd\u8bd5");
            return;
        }
        view.toInviteActivity(callerBean);
    }


}
