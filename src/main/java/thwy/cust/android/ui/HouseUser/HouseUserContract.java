/*
 * Groups the interfaces the house user screen is split into: Presenter holds the screen logic,
 * View2 is what the activity exposes for it to drive, and Empty is a marker with no members.
 */
package thwy.cust.android.ui.HouseUser;

import java.util.List;

import thwy.cust.android.bean.User.HousePresentBean;
import thwy.cust.android.ui.Base.UiHost;

public interface HouseUserContract {
    interface Empty {
    }

    interface Presenter {
        void init();

        void switchTab(int type);

        void parsePresentList(String s);

        void unbindHouse(HousePresentBean present);

        void onAddClick();

        void onUnbindSuccess(String s);

        void loadUserInfo();
    }

    interface View2 extends UiHost {
        void initListener();

        void initTitleBar();

        void initRecycleview();

        void tvPresentBanckgrand(int drawable);

        void tvPresentTextColor(int colorID);

        void tvRemoveBankgrand(int drawable);

        void tvRemoveTextColor(int colorID);

        /**
         * Takes the user id, community id and room id in that order, as the presenter passes them.
         */
        void getUserInfo(String id, String id1, String roomID);

        void setList(List<HousePresentBean> presents);

        void removeList(List<HousePresentBean> presents);

        void unBinding(String reletionId);

        void toRequestUserActivity();
    }
}
