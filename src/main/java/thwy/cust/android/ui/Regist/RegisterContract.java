/*
 * Defines what the registration screen and its presenter may call on each other. The view side
 * offers setters for each title, section and input, plus the verification-code, register and
 * password-reset requests, whose results come back through the presenter's callbacks. The
 * presenter side receives user actions and those results, supplies the code type and stores the
 * phone code that the view obtains. The empty marker interface is implemented by the register
 * module.
 */
package thwy.cust.android.ui.Regist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.model.StringPair;

import thwy.cust.android.ui.Base.UiHost;

public interface RegisterContract {
    interface RegisterMarker {

    }

    interface RegisterView extends UiHost {


        void initListener();

        void setTvTitleText(String text);

        /**
         * Visibility arguments are View constants such as View.VISIBLE; the activity also restarts
         * its countdown when the registration box becomes visible.
         */
        void setLlPhoneInputBoxVisible(int visible);

        void setLlRegisterInputBoxVisible(int visible);

        void setLlCompleteBoxVisible(int visible);

        void setBtnNextText(String text);

        void setEtPhoneText(String text);

        void setEtPasswordText(String text);

        void setEtConfirmPasswordText(String text);

        void setEtPhoneVerifyCode(String text);

        void setEtImageVerifyCode(String text);

        void exit();

        void setIvImageVerifyCodeImageBitmap(Bitmap bitmap);

        void getVerifyCode(String phone,String type);

        void register(String phone, String password);

        void forget(String phone, String password);

        void setTvCompleteTipsText(String tipsText);

        /**
         * 应用程序的context
         */
        Context getContext();

        void setUserVisible(int visible);

        void showStateDialog(List<StringPair> stringList, ArrayList<StringPair> selectedList);

        void setTvUserText(String states);
    }

    interface RegisterPresenter {
        void onBackPressed();

        void handleIntent(Intent intent);

        void onStateSelected(List<StringPair> status);

        void onRegisterSuccess(String data);

        void submitRegister(String phone, String password, String confirmPassword, String phoneVerifyCode, String imageVerifyCode, boolean isChecked);

        void onRefreshImageCode();

        void onPasswordResetSuccess(String data);

        void onStateClick();

        void onVerifyCodeSent(String data);

        String getVerifyCodeType();

        void setPhoneCode(String phoneCode);
    }
}
