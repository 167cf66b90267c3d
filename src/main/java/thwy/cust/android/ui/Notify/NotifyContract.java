package thwy.cust.android.ui.Notify;

import thwy.cust.android.ui.Base.UiHost;

/**
 * Splits the notification screen into a view that sets switches, wires listeners and queries push
 * tags, and a presenter that loads, edits and saves the settings. Setting changes travel as small
 * int codes decoded by the presenter's onSettingChanged.
 */
public interface NotifyContract {
    interface View2 extends UiHost {
        void initTitleBar();

        void initListener(String community);

        void setNewsCheckd(boolean mark);

        void setNotifyCheckd(boolean mark);

        void setManagerCheckd(boolean mark);

        void setHouseCheckd(boolean mark);

        void setCallerCheckd(boolean mark);

        void requestPushTags();

        void setTvRightVisible(int visible);
    }

    interface NotifyModuleContract {
    }

    interface Presenter {
        void start();

        void onSettingChanged(boolean adopt, int toWhat);

        void save();

        void showTags();
    }
}
