/*
 * Presenter for the profile tab. It reads the saved user, community and house from UserModel,
 * pushes display values to the view, and decides where each menu action leads. Loading runs in two
 * asynchronous legs started through the view: one returns profile JSON handled by applyUserDetail,
 * and the other returns role data handled by saveHouses. Actions that need an account send the
 * user to login when no user is saved, and the logout path clears push, lock and stored user state
 * in a fixed order.
 */
package thwy.cust.android.ui.Main.UserFragment;

import android.view.View;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.User.HouseUserBean;
import thwy.cust.android.bean.User.UserDetailBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class UserPresenter implements UserContract.Presenter {

    private UserContract.View2 view;
    private UserModel userModel;
    /**
     * Kept across calls. loadUserInfo resets it to "其他" when no user is saved, so a role set by
     * saveHouses does not outlive the login.
     */
    private String identity;//身份

    @Inject
    public UserPresenter(UserContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        this.identity = "其他";
    }

    @Override
    public void start() {
        view.bindClickListeners();
        // Only the "zhangtai" and "chengkai" builds show the order, cart and store-up menu. Any
        // other VERSION_TYPE hides it.
        String types = App.getInstance().getString(R.string.VERSION_TYPE);
        switch (types) {
            case "zhangtai":
            case "chengkai":
                view.setMenuVisibility(View.VISIBLE);
                break;
            default:
                view.setMenuVisibility(View.GONE);
                break;
        }
    }

    /**
     * 已登录时加载用户信息及房屋绑定信息
     */
    @Override
    public void loadUserInfo() {
        // No saved user means logged out. The house and count fields are blanked to "" and "0",
        // and the role is reset to "其他".
        UserBean userBean = userModel.loadUserBean();
        if (userBean == null) {
            view.setHouseInfo("");
            identity = "其他";
            view.setRole(identity);
            view.setBindingCount("0");
            return;
        }
        // Fetches the profile on every load, and its JSON later reaches applyUserDetail through
        // the view's observer.
        view.unbindHouse(userBean.getMobile());

        CommunityBean communityBean = userModel.loadCommunity();
        HousesBean houseBean = userModel.loadHousesBean();

        // Both a community and a house must be saved. The header then shows commName and roomSign
        // joined by one space, and the role request goes out for that community id and room id.
        if (communityBean != null && houseBean != null) {
            view.setHouseInfo(houseBean.getCommName() + " " + houseBean.getRoomSign());
            view.bindHouse(userBean.getMobile(), communityBean.getId(),houseBean.getRoomID());
        } else {
            view.setHouseInfo("");
            view.setRole("其他");
            view.setBindingCount("0");
        }
    }

    @Override
    public void openHouse() {
        view.navigateToHouse();
    }

    @Override
    public void checkOwnerAccess(String mobile) {
        // The argument is the role text from the screen, and only an exact "业主" match proceeds.
        if(mobile.equals("业主")){
            view.navigateToHouseUser();
        }else{
            view.showMsg("你不是此房屋业主");
            return;
        }

    }

    @Override
    public void saveHouses(Object data) {
        Gson gson = new Gson();

        // data is the raw result object, and its toString() is parsed as JSON into one
        // HouseUserBean.
        HouseUserBean houseUserBean = gson.fromJson(data.toString(),
                new TypeToken<HouseUserBean>() {
                }.getType());

        if (houseUserBean != null) {


            // Flags are checked in the order owner, household member, tenant, and the first
            // positive one wins. For example, isCust 0, isHousehold 2 and isTenant 1 give "家属".
            if (houseUserBean.getIsCust() > 0) {//是业主
                identity = "业主";
            } else if (houseUserBean.getIsHousehold() > 0) {//是家属
                identity = "家属";
            } else if (houseUserBean.getIsTenant() > 0) {//是租户
                identity = "租户";
            } else {
                identity = "其他";
            }

            view.setRole(identity);
            view.setBindingCount(houseUserBean.getBindingCount());
        } else {
            // A null parse, as Gson returns for empty input, shows "其他" and "0" without changing
            // the identity field.
            view.setRole("其他");
            view.setBindingCount("0");
        }
    }

    /**
     * 刷新个人信息
     */
    @Override
    public void applyUserDetail(String data) {

        Gson gson = new Gson();
        // Expects a JSON array, and only its first element is used.
        List<UserDetailBean> list = gson.fromJson(data, new TypeToken<List<UserDetailBean>>() {
        }.getType());

        // Gson gives null for empty input, so this turns that case into an empty list and the
        // method then changes nothing.
        if (list == null) {
            list = new ArrayList<>();
        }

        if (list.size() > 0) {
            UserDetailBean detailBean = list.get(0);
            // A blank picture URL shows the bundled my_head image instead of trying to load an
            // empty address.
            if (CommonUtils.isBlank(detailBean.getUserPic())) {
                view.setAvatar(R.mipmap.my_head);
            } else {
                view.setAvatarUrl(detailBean.getUserPic());
            }
            view.setNickName(detailBean.getNickName());
        }
    }


    @Override
    public void openOpinion() {
        view.navigateToOpinion();
    }

    @Override
    public void openAbout() {
        view.navigateToAbout();
    }

    @Override
    public void openMyPost() {
        view.navigateToMyPost();
    }

    @Override
    public void openNotify() {
        view.navigateToNotify();
    }

    @Override
    public void openReceiptHistory() {
        // Login is checked first, then a bound house. For example, a logged-in user with no saved
        // house gets the "请先绑定房屋!" message and no navigation.
        UserBean userBean = userModel.loadUserBean();
        HousesBean houseBean = userModel.loadHousesBean();
        if (userBean == null) {
            view.navigateToLogin();
        } else {
            if (houseBean == null) {
                view.showMsg("请先绑定房屋!");
            } else {
                view.navigateToReceiptHistory();
            }
        }
    }

    @Override
    public void selectTab(int tag) {
        // The tab number passes through unchanged, and without a saved user the login screen opens
        // instead.
        UserBean userBean = userModel.loadUserBean();
        if (userBean != null) {
            view.navigateToMyOrder(tag);
        } else {
            view.navigateToLogin();
        }
    }

    @Override
    public void openShopCart() {
        // Same login gate as selectTab.
        UserBean userBean = userModel.loadUserBean();
        if (userBean == null) {
            view.navigateToLogin();
        } else {
            view.navigateToShopCart();
        }
    }

    @Override
    public void openStoreUp() {
        view.navigateToStoreUp();
    }


    @Override
    public void openAllwork() {
        view.navigateToAllwork();
    }

    @Override
    public void openUserDetail() {
        view.navigateToUserDetail();

    }

    @Override
    public void loadKeyDoor() {
        // The mobile is read and saved to AppPreferences before deleteAllUser runs, while the user
        // bean can still be loaded. If no user is saved, this step is skipped.
        UserBean userBean = userModel.loadUserBean();
        if (userBean != null) {
            AppPreferences.getInstance().setMobile(userBean.getMobile());
        }
        // The push alias and lock SDK logout are cleared before stored users are deleted and the
        // login screen opens, which also finishes the host activity.
        view.clearPushAlias("");
        view.logout2();
        userModel.deleteAllUser();
        view.navigateToLogin();
    }

}
