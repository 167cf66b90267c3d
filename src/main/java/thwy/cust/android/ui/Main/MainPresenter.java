/*
 * Holds the main screen's logic. It reads the user, community, house and notify records from
 * UserModel and tells the view what to show, where to go or what to fetch. start sets up the
 * screen in a fixed order. selectTab maps a tab index to icon and colour states plus a page
 * switch. refreshHouseData, run on every resume, checks the login, requests rooms and sets up
 * push. loadKeyDoor and openDoor check the login, the community, the house and the community's
 * door right before the Bluetooth door screen opens.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.DoorService;
import thwy.cust.android.utils.CommonUtils;

public class MainPresenter implements MainContract.Presenter {

    private MainContract.View2 view;
    private UserModel userModel;
    private DoorService oneKeyController;
    private List<DoorService.AccessRecord> callbacks;


    @Inject
    public MainPresenter(MainContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        // The pager must exist before selectTab(0) calls switchView. The listeners and the update
        // check come after it.
        view.initViewPager();
        selectTab(0);
        view.initListener();
        view.checkUpdate();
    }

    /**
     * 推送注册标签
     */
    @Override
    public void registerPushTags() {
        // Tags are sent only when both a user record and a notify record exist. The set always
        // holds the same five names, and view.setTags records that registration happened.
        UserBean userBean = userModel.loadUserBean();
        NotifyBean notify = userModel.loadNotifyBean();
        if (userBean != null && notify != null) {
            Set<String> tags = new HashSet<>();
            tags.add("BBS_REPLY");
            tags.add("COMMUNITY_ACTIVITY");
            tags.add("NEW_ROOM_RELATION");
            tags.add("NEW_VISITOR");
            tags.add("NEWS_COMMUNITY");
            view.setTags(tags);
        }
    }

    @Override
    public void loadKeyDoor() {
        UserBean userBean = userModel.loadUserBean();
        // With no user, the stored users are cleared and the user is sent to login. With no
        // community stored, nothing happens and no message is shown.
        if (userBean == null) {
            userModel.deleteAllUser();
            view.showMsg("请先登录");
            view.toLoginActivity();
            return;
        }
        CommunityBean communityBean = userModel.loadCommunity();
        if (communityBean != null) {
            view.getLoadKeyDoor(communityBean.getId(), userBean.getId());
        }
    }

    /**
     * 变化导航栏
     *
     * @param codeIndex 页面位置
     */
    @Override
    public void selectTab(int codeIndex) {
        // Each case sets all five icons and colours so that exactly one tab looks pressed and red.
        // An unknown index, such as 7, changes no icons but still reaches switchView(7) at the
        // end.
        switch (codeIndex) {
            case 0:
                view.setTvIndexDrawable(R.mipmap.main_index_pressed);
                view.setTvCommunityDrawable(R.mipmap.main_community_nomal);
                view.setTvDesignDrawable(R.mipmap.main_design_nomal);
                view.setTvShopDrawable(R.mipmap.main_shopping_nomal);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setTvIndexColor(R.color.red_f42e32);
                view.setTvCommunityColor(R.color.gray_9b);
                view.setTvDesignColor(R.color.gray_9b);
                view.setTvShopColor(R.color.gray_9b);
                view.setTvUserColor(R.color.gray_9b);
                break;
            case 1:
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_community_pressed);
                view.setTvDesignDrawable(R.mipmap.main_design_nomal);
                view.setTvShopDrawable(R.mipmap.main_shopping_nomal);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setTvIndexColor(R.color.gray_9b);
                view.setTvCommunityColor(R.color.red_f42e32);
                view.setTvDesignColor(R.color.gray_9b);
                view.setTvShopColor(R.color.gray_9b);
                view.setTvUserColor(R.color.gray_9b);
                break;
            case 2:
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_community_nomal);
                view.setTvDesignDrawable(R.mipmap.main_design_pressed);
                view.setTvShopDrawable(R.mipmap.main_shopping_nomal);
                view.setTvUserDrawable(R.mipmap.main_user_nomal);
                view.setTvIndexColor(R.color.gray_9b);
                view.setTvCommunityColor(R.color.gray_9b);
                view.setTvDesignColor(R.color.red_f42e32);
                view.setTvShopColor(R.color.gray_9b);
                view.setTvUserColor(R.color.gray_9b);
                break;
            case 3:
                // In the shop builds, index 3 highlights Shop. In other builds the User page sits
                // at index 3, so User is highlighted. Both branches call switchView and return
                // themselves, so they never fall into case 4.
                switch (App.getInstance().getString(R.string.VERSION_TYPE)) {
                    case "chengkai":
                    case "zhangtai":
                        view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                        view.setTvCommunityDrawable(R.mipmap.main_community_nomal);
                        view.setTvDesignDrawable(R.mipmap.main_design_nomal);
                        view.setTvShopDrawable(R.mipmap.main_shopping_pressed);
                        view.setTvUserDrawable(R.mipmap.main_user_nomal);
                        view.setTvIndexColor(R.color.gray_9b);
                        view.setTvCommunityColor(R.color.gray_9b);
                        view.setTvDesignColor(R.color.gray_9b);
                        view.setTvShopColor(R.color.red_f42e32);
                        view.setTvUserColor(R.color.gray_9b);
                        view.switchView(codeIndex);
                        return;
                    default:
                        view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                        view.setTvCommunityDrawable(R.mipmap.main_community_nomal);
                        view.setTvDesignDrawable(R.mipmap.main_design_nomal);
                        view.setTvShopDrawable(R.mipmap.main_shopping_nomal);
                        view.setTvUserDrawable(R.mipmap.main_user_pressed);
                        view.setTvIndexColor(R.color.gray_9b);
                        view.setTvCommunityColor(R.color.gray_9b);
                        view.setTvDesignColor(R.color.gray_9b);
                        view.setTvShopColor(R.color.gray_9b);
                        view.setTvUserColor(R.color.red_f42e32);
                        view.switchView(codeIndex);
                        return;
                }
            // Only reached by a direct call with 4, which the User tab sends in the shop builds.
            case 4:
                view.setTvIndexDrawable(R.mipmap.main_index_nomal);
                view.setTvCommunityDrawable(R.mipmap.main_community_nomal);
                view.setTvDesignDrawable(R.mipmap.main_design_nomal);
                view.setTvShopDrawable(R.mipmap.main_shopping_nomal);
                view.setTvUserDrawable(R.mipmap.main_user_pressed);
                view.setTvIndexColor(R.color.gray_9b);
                view.setTvCommunityColor(R.color.gray_9b);
                view.setTvDesignColor(R.color.gray_9b);
                view.setTvShopColor(R.color.gray_9b);
                view.setTvUserColor(R.color.red_f42e32);
                break;
            default:
                break;
        }
        view.switchView(codeIndex);
    }

    /**
     * 刷新房屋信息
     */
    @Override
    public void refreshHouseData() {
        UserBean userBean = userModel.loadUserBean();
        if (userBean == null) {
            userModel.deleteAllUser();
            view.showMsg("请先登录");
            view.toLoginActivity();
            return;
        }
        CommunityBean communityBean = userModel.loadCommunity();
        if (communityBean != null) {
            view.initHouse(communityBean.getId(), userBean.getId(), userBean.getMobile());
        }

        // This runs even when no community is stored, and it uses the user's mobile number as the
        // push alias.
        view.checkJPush(userBean.getMobile());
    }

    @Override
    public void openDoor(Activity activity) {
        UserBean userBean = userModel.loadUserBean();
        CommunityBean communityBean = userModel.loadCommunity();
        // The checks run in order: user, then community, then house. The first missing record
        // shows its own message and stops the flow.
        if (userBean == null) {
            view.showMsg("登录失效请从新登录");
            return;
        }

        if (communityBean == null) {
            view.showMsg("请选择小区");
            return;
        }

        HousesBean housesBean = userModel.loadHousesBean();
        if (housesBean == null) {
            view.showMsg("请选择房屋");
            return;
        }
        Log.e("小区信息", communityBean.toString());

        // The door function counts as enabled only when the community's module-rights text is
        // exactly 是; any other value shows the not-enabled message.
        if (!CommonUtils.isBlank(communityBean.getModuleRights()) && "是".equals(communityBean.getModuleRights())) {
            view.isOpenBlue();
        } else {
            view.showMsg("该小区未开通门禁功能！");
        }


    }

    @Override
    public void saveHouses(Object obj) {
        Gson gson = new Gson();
        // data's toString is parsed as a JSON list of HousesBean, and Gson throws on malformed
        // JSON. Only a null or empty list changes anything, by clearing the stored houses; a
        // non-empty list leaves them as they are.
        List<HousesBean> houses = gson.fromJson(obj.toString(), new TypeToken<List<HousesBean>>() {
        }.getType());
        if (houses == null || houses.size() == 0) {
            userModel.deleteAllHousesBean();
        }
    }
}
