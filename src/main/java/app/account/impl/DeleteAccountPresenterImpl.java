/*
 * Runs account deletion in steps. start() loads the stored user and requests a code for its
 * mobile, and checkVerifyCode() stores the expected code. confirmDelete() asks the view to delete
 * only when the entered code matches. goToLogin() clears stored users before leaving.
 */
package app.account.impl;

import app.account.DeleteAccountContract;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

/**
 * @描述 注销账号
 */

public class DeleteAccountPresenterImpl implements DeleteAccountContract.DeleteAccountPresenter {
    private DeleteAccountContract.DeleteAccountView view;
    private UserBean user;
    private UserModel userModel;
    /**
     * Empty until checkVerifyCode parses a value; a failed parse leaves any earlier code in place.
     */
    private String verifyCode;//验证码

    public DeleteAccountPresenterImpl(DeleteAccountContract.DeleteAccountView loginView) {
        view = loginView;
        userModel=new UserModel();
        verifyCode="";
    }

    @Override
    public void start() {
        view.initListener();
        user = userModel.loadUserBean();
        requestVerifyCode();
    }

    @Override
    public void requestVerifyCode() {

        if (user != null) {
            view.getVerifyCode(user.getMobile());
        }
    }

    @Override
    public void checkVerifyCode(String code) {

        // Integer division drops the remainder, e.g. "7385" gives 20. Non-numeric or
        // out-of-int-range text lands in the catch.
        try {
            // 返回值除以369得到验证码
            verifyCode = String.valueOf(Integer.parseInt(code) / 369);
            if (CommonUtils.isBlank(verifyCode)) {
                view.showMsg("");
                return;
            }
            view.showMsg("");
        } catch (NumberFormatException e) {
            view.showMsg("");
        }
    }

    @Override
    public void confirmDelete(String code) {

        // Needs start() to have loaded a non-null user and a non-null code; the match is exact
        // string equality.
        if (CommonUtils.isBlank(verifyCode) || !code.equals(verifyCode)) {
            view.showMsg("");
            return;
        }
        view.getDeleteAccount(user.getMobile());
    }

    @Override
    public void goToLogin() {
        userModel.deleteAllUser();
        view.toLoginActivity();
    }
}
