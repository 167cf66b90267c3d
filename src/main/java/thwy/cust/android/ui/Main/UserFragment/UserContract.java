/*
 * Pairs the profile tab's presenter with its view. The Presenter receives the tab's events and
 * load requests, and answers through View2's setters for avatar, nickname, house, role and binding
 * count and through its navigate methods. View2 also carries the house bind and unbind calls,
 * logout2 and clearPushAlias, which the presenter can ask the view to perform.
 */
package thwy.cust.android.ui.Main.UserFragment;

import thwy.cust.android.ui.Base.UiHost;

/**
 * Profile tab (UserFragment) contract.
 */
public interface UserContract {

    /** Marker implemented by UserModule. */
    interface ModuleMarker {
    }

    /**
     * Implemented by the tab's view; the setters only display values, while bindHouse, unbindHouse
     * and clearPushAlias take the data the request needs.
     */
    interface View2 extends UiHost {
        void bindClickListeners();

        void setAvatar(int id);

        void setAvatarUrl(String url);

        void setNickName(String nickName);

        void setHouseInfo(String houseInfo);

        void setRole(String role);

        void setBindingCount(String bindingCount);

        void navigateToAllwork();

        void navigateToUserDetail();

        void navigateToLogin();

        void navigateToHouse();

        void navigateToHouseUser();

        void bindHouse(String mobile, String communityCode, String houseCode);

        void unbindHouse(String mobile);

        void navigateToOpinion();

        void navigateToAbout();

        void navigateToMyPost();

        void navigateToNotify();

        void logout2();

        void navigateToReceiptHistory();

        void setMenuVisibility(int tag);

        void navigateToMyOrder(int tag);

        void navigateToShopCart();

        void navigateToStoreUp();

        void clearPushAlias(String userName);
    }

    /**
     * Driven by the view; loadUserInfo, applyUserDetail and saveHouses take the user and house
     * data that fill View2's setters.
     */
    interface Presenter {
        void start();

        void loadUserInfo();

        void openHouse();

        void checkOwnerAccess(String mobile);

        void saveHouses(Object data);

        void applyUserDetail(String data);

        void openOpinion();

        void openAbout();

        void openMyPost();

        void openNotify();

        void openReceiptHistory();

        void selectTab(int tag);

        void openShopCart();

        void openStoreUp();

        void openAllwork();

        void openUserDetail();

        void loadKeyDoor();
    }
}
