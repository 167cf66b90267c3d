/*
 * Groups the splash screen's contracts: the presenter needs only start, and the view, a UiHost,
 * offers exit, the two navigation targets and a protocol request.
 */
package thwy.cust.android.ui.Splash;

import thwy.cust.android.ui.Base.UiHost;

public interface SplashContract {

    interface SplashModuleContract {

    }

    interface Presenter {
        void start();
    }

    interface View2 extends UiHost {
        /**
         * 关闭应用
         */
        void exit();

        /**
         * 跳转到登录界面
         */
        void toLoginActivity();

        /**
         * 跳转到主界面
         */
        void toMainActivity();

        void getProtocol(String html);
    }
}
