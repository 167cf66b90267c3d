/*
 * Defines the two-way contract between MainPresenter and MainActivity. Presenter holds the tab,
 * house, push and door logic, while View2 exposes widget updates, navigation, Bluetooth checks and
 * network requests, and gets showMsg from UiHost. Tab indices run from 0 to 4 and follow the
 * ViewPager page order.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;
import android.support.annotation.DrawableRes;

import java.util.Set;

import thwy.cust.android.service.DoorService;
import thwy.cust.android.ui.Base.UiHost;

public interface MainContract {
    interface Presenter{
        void start();

        /**
         * codeIndex uses the same numbering as the ViewPager pages, and index 3 means Shop or User
         * depending on the build.
         */
        void selectTab(int codeIndex);

        void refreshHouseData();

        void openDoor(Activity activity);

        void saveHouses(Object obj);

        void registerPushTags();

        void loadKeyDoor();
    }

    interface View2 extends UiHost {

        void initViewPager();

        void initListener();

        void switchView(int codeIndex);

        void setTvIndexDrawable(@DrawableRes int resId);

        void setTvCommunityDrawable(@DrawableRes int resId);

        void setTvDesignDrawable(@DrawableRes int resId);

        void setTvShopDrawable(@DrawableRes int resId);

        void setTvUserDrawable(@DrawableRes int resId);

        void setTvIndexColor(int colorId);

        void setTvCommunityColor(int colorId);

        void setTvDesignColor(int colorId);

        void setTvShopColor(int colorId);

        void setTvUserColor(int colorId);

        void toLoginActivity();

        void checkUpdate();

        /**
         * May return null when Bluetooth is unavailable or the controller cannot be initialised.
         */
        DoorService initOneKeyControl();

        void isOpenBlue();

        void toOpenDoorActivity();

        void tslOpenDoor();

        void initHouse(String xqId, String userId, String mobile);

        void checkJPush(String tag);

        void setTags(Set<String> tags);

        void getLoadKeyDoor(String xqId, String userId);
    }

    /**
     * Implemented by MainModule; it declares no methods.
     */
    interface ModuleMarker {
    }
}
