package thwy.cust.android.ui.Login;

import thwy.cust.android.ui.Base.UiHost;

public interface LoginContract {

    interface LoginModuleContract {

    }

    interface Presenter {
        void start();

        /**
         * Checks the entries and asks the view to log in with them.
         */
        void login(String mobile, String password);

        /**
         * The data of a successful login reply: the user (with its community) is saved and the
         * main screen opened.
         */
        void onLoginSuccess(String mobile, String data);

        void onRegisterClick();

        void onForgetPasswordClick();
    }

    /**
     * Implemented by LoginActivity.
     */
    interface View2 extends UiHost {
        void initListener();

        void setPhone(String mobile);

        void login(String mobile, String password);

        void toMainActivity();

        /**
         * Opens RegisterActivity with its param_forget_password (1 register, 2 forgotten password).
         */
        void toRegisterActivity(int forgetType);
    }
}
