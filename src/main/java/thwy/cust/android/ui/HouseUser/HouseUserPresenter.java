/*
 * Drives the house user screen. It reads the stored community, user and house through UserModel
 * and asks the view to fetch the bound member list. It then parses the JSON reply and splits it by
 * locked flag into the present tab (0) and the removed tab (1). The parsed list is kept in
 * presents, so switching tabs filters it again without a new request. Unbinding goes through the
 * view and, on success, triggers a reload.
 */
package thwy.cust.android.ui.HouseUser;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.User.HousePresentBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class HouseUserPresenter implements HouseUserContract.Presenter {
    private HouseUserContract.View2 view;
    private UserModel model;
    /**
     * Stays null until the first parsePresentList call, so switching tabs before that shows an
     * empty list.
     */
    private List<HousePresentBean> presents;

    @Inject
    public HouseUserPresenter(HouseUserContract.View2 view, UserModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initListener();
        view.initRecycleview();
    }

    @Override
    public void loadUserInfo() {
        CommunityBean community = model.loadCommunity();
        UserBean userBean = model.loadUserBean();
        HousesBean housesBean = model.loadHousesBean();
        // If any of the three is missing, no request is made and the current list stays on screen.
        if (community != null && userBean != null && housesBean != null) {
            view.getUserInfo(userBean.getId(), community.getId(), housesBean.getRoomID());
        }
    }

    @Override
    public void switchTab(int type) {
        // Values other than 0 and 1 change neither the tab styling nor the list.
        switch (type) {
            case 0:
                view.tvPresentBanckgrand(R.drawable.drawable_house_left);
                view.tvPresentTextColor(R.color.white_ff);

                view.tvRemoveBankgrand(R.drawable.drawable_house_text_right);
                view.tvRemoveTextColor(R.color.black_4c);
                showUnlockedList(presents);
                break;
            case 1:
                view.tvPresentBanckgrand(R.drawable.drawable_house_text_left);
                view.tvPresentTextColor(R.color.black_4c);

                view.tvRemoveBankgrand(R.drawable.drawable_house_right);
                view.tvRemoveTextColor(R.color.white_ff);
                showLockedList(presents);
                break;
        }
    }

    @Override
    public void parsePresentList(String s) {
        // The type token is needed so Gson builds a List of HousePresentBean instead of a list of
        // generic maps.
        presents = new Gson().fromJson(s, new com.google.gson.reflect.TypeToken<List<HousePresentBean>>() {
        }.getType());
        // A null parse result is replaced with an empty list, so later filtering and tab switches
        // always get a list.
        if (presents == null) {
            presents = new ArrayList<>();
        }
        showUnlockedList(presents);
    }

    @Override
    public void unbindHouse(HousePresentBean present) {
        if (present == null) return;
        view.unBinding(present.getReletionId());
    }

    @Override
    public void onUnbindSuccess(String s) {
        // A null message means nothing is shown and no reload happens.
        if (s == null) return;
        view.showMsg(s);
        loadUserInfo();
    }

    @Override
    public void onAddClick() {
        view.toRequestUserActivity();
    }

    // Entries with locked == 0 are shown in the present tab
    private void showUnlockedList(List<HousePresentBean> presents) {
        List<HousePresentBean> unPresents = new ArrayList<>();
        // For locked values [0, 1, 0], items one and three land here; entries whose locked value
        // is neither 0 nor 1 appear in neither tab.
        if (presents != null && presents.size() > 0) {
            for (HousePresentBean present : presents) {
                if (present.getLocked() == 0) {
                    unPresents.add(present);
                }
            }
        }
        view.setList(unPresents);
    }

    // Entries with locked == 1 are shown in the removed tab
    private void showLockedList(List<HousePresentBean> presents) {
        List<HousePresentBean> removes = new ArrayList<>();
        if (presents != null && presents.size() > 0) {
            for (HousePresentBean present : presents) {
                if (1 == present.getLocked()) {
                    removes.add(present);
                }
            }
        }
        view.removeList(removes);
    }
}
