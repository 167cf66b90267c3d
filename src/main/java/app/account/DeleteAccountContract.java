/*
 * Pairs the account-deletion view, which fetches codes, deletes the account and opens login, with
 * the presenter that orders those steps from user input.
 */
package app.account;

import thwy.cust.android.ui.Base.UiHost;

/**
 * @描述 注销账号
 */

public interface DeleteAccountContract {

    interface DeleteAccountView extends UiHost {
        void getDeleteAccount(String phone);

        void getVerifyCode(String phone);

        void toLoginActivity();

        void initListener();
    }


    interface DeleteAccountPresenter {

        void start();

        void requestVerifyCode();

        void checkVerifyCode(String code);

        void goToLogin();

        void confirmDelete(String code);
    }
}
