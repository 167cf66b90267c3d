/*
 * Drives a three-step phone flow that either registers an account or resets a forgotten password.
 * Step 1 takes the phone number, step 2 takes the password pair plus an SMS code and an image
 * code, and step 3 shows a completion panel. The mode comes from the intent extra
 * "param_forget_password" (1 registers, 2 or 3 reset). The mode chooses the code request type and
 * whether the view's register or forget call is used. The view performs the requests and reports
 * back through onVerifyCodeSent, onRegisterSuccess and onPasswordResetSuccess, and each of these
 * advances step and redraws through showStep.
 */
package thwy.cust.android.ui.Regist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.model.StringPair;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.VerifyCodeUtils;

public class RegisterPresenter implements RegisterContract.RegisterPresenter {

    /**
     * Current screen, from 1 to 3. showStep renders any value other than 2 or 3 as the phone-input
     * screen.
     */
    private int step = 1;

    /**
     * Set only in handleIntent, and it selects the branches in submitRegister and showStep. It
     * defaults to 1 when the extra is absent, so a missing extra means registration.
     */
    private int forgetType;

    private RegisterContract.RegisterView view;

    /**
     * Expected image code, replaced on every onRefreshImageCode. User input is compared with
     * equals, so letter case must match.
     */
    private String imageCode;

    /**
     * Null until onVerifyCodeSent parses a response or setPhoneCode is called. While it is null,
     * any entered code fails the equals check in step 2.
     */
    private String phoneCode;

    /**
     * Stored only after step 1 validation passes. Step 2 uses this stored value, not its
     * parameter, and a successful registration saves it to preferences.
     */
    private String phoneNumber;

    /**
     * Three placeholder pairs built once in the constructor and handed to the state dialog.
     */
    private List<StringPair> userItems;

    /**
     * Overwritten on every selection; an empty selection resets it to the empty literal.
     */
    private String selectedUserId;

    @Inject
    RegisterPresenter(RegisterContract.RegisterView view) {
        this.view = view;
        this.step = 1;
        this.userItems = new ArrayList<>();
        userItems.add(new StringPair(""));
        userItems.add(new StringPair(""));
        userItems.add(new StringPair(""));
    }

    @Override
    public void handleIntent(Intent intent) {
        forgetType = intent.getIntExtra("param_forget_password", 1);
        // showStep(1) clears the phone field, so the stored mobile must be filled in after it
        // (below) or the prefill would be wiped.
        showStep(step);
        view.initListener();

        String title = "";
        // Modes 2 and 3 hide the user selector. Mode 1 and unknown values leave it as the layout
        // defines it.
        switch (forgetType) {
            case 2:
                title = "";
                view.setUserVisible(View.GONE);
                break;
            case 3:
                title = "";
                view.setUserVisible(View.GONE);
                break;
            default:
                break;
        }

        // Only the reset modes get a title and a prefilled phone number from preferences;
        // registration starts with an empty field.
        if (1 != forgetType) {
            view.setTvTitleText(title);
            view.setEtPhoneText(AppPreferences.getInstance().getMobile());
        }
    }

    @Override
    public void onBackPressed() {
        // From step 2 or 3, back moves one screen back. From step 1, it closes the screen.
        if (step > 1) {
            step -= 1;
            showStep(step);
        } else {
            view.exit();
        }
    }

    @Override
    public void submitRegister(String phoneNumber, String newPwd, String rePwd, String code,
                               String imageCode, boolean isAgree) {
        // Each step validates its inputs and shows at most one message. Nothing here increments
        // step; the advance happens only in the view's success callbacks.
        switch (step) {
            case 1:
                if (CommonUtils.isBlank(phoneNumber)) {
                    view.showMsg("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                } else if (CommonUtils.isBlank(phoneNumber)) {
                    view.showMsg("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                } else if (phoneNumber.length() != 11) {
                    view.showMsg("\u8f93\u5165\u7684\u4e0d\u662f11\u4f4d\u624b\u673a\u53f7\u7801");
                } else {
                    this.phoneNumber = phoneNumber;
                    // The request type is "0" for registration and "1" for modes 2 and 3; other
                    // modes send no request. These values match getVerifyCodeType.
                    switch (forgetType) {
                        case 1:// 用户注册
                            view.getVerifyCode(phoneNumber, "0");
                            break;
                        case 2:// 忘记密码
                        case 3:
                            view.getVerifyCode(phoneNumber, "1");
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2:
                // The agreement checkbox is enforced only for the build whose VERSION_TYPE
                // resource equals this literal; other builds skip it.
                if (App.getApplication().getString(R.string.VERSION_TYPE).equals("")) {
                    if (!isAgree) {
                        view.showMsg("\u8bf7\u52fe\u9009\u6211\u5df2\u9605\u8bfb\u7528\u6237\u9690\u79c1\u670d\u52a1\u534f\u8bae");
                        return;
                    }
                }

                // Checks run in a fixed order: password, confirmation, match, SMS code, then image
                // code, and the first failure stops the chain. A wrong SMS or image code redraws
                // the image, so the next attempt must use the new picture.
                if (CommonUtils.isBlank(newPwd)) {
                    view.showMsg("");
                } else if (CommonUtils.isBlank(rePwd)) {
                    view.showMsg("");
                } else if (!newPwd.equals(rePwd)) {
                    view.showMsg("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
                } else if (CommonUtils.isBlank(code)) {
                    view.showMsg("\u8bf7\u8f93\u5165\u624b\u673a\u9a8c\u8bc1\u7801");
                } else if (!code.equals(phoneCode)) {
                    onRefreshImageCode();
                    view.showMsg("\u624b\u673a\u9a8c\u8bc1\u7801\u9519\u8bef");
                } else if (CommonUtils.isBlank(imageCode)) {
                    view.showMsg("");
                } else if (!imageCode.equals(this.imageCode)) {
                    onRefreshImageCode();
                    view.showMsg("");
                } else {
                    // The image is regenerated on success too, so a repeated submit needs the
                    // newly shown code.
                    onRefreshImageCode();
                    switch (forgetType) {
                        case 1:// 用户注册
                            view.register(this.phoneNumber, newPwd);
                            break;
                        case 2:// 忘记密码
                        case 3:
                            view.forget(this.phoneNumber, newPwd);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 3:
                // On the completion screen, the button closes the flow.
                view.exit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshImageCode() {
        // Stored before drawing, so submitRegister compares against exactly the text that is
        // rendered in the bitmap.
        imageCode = VerifyCodeUtils.createRandomCode(true, false, 4);
        Bitmap map = VerifyCodeUtils.builder()
                .setBackgroundColor(Color.parseColor("#fafafa"))        //背景颜色
                .setTextColor(view.getContext().getResources().getColor(R.color.textColor))          //字体颜色
                .setLineCount(0)                    //线的数
                .draw(imageCode);                  //验证码
        view.setIvImageVerifyCodeImageBitmap(map);
    }

    @Override
    public void onVerifyCodeSent(String response) {
        // A blank response keeps the flow on step 1 with a message.
        if (CommonUtils.isBlank(response)) {
            view.showMsg("");
            return;
        }
        view.showMsg("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\u81f3\u624b\u673a\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
        try {
            // 返回值除以 369 即为手机验证码
            int i = Integer.parseInt(response) / 369;
            phoneCode = String.valueOf(i);
        } catch (NumberFormatException e) {
            view.showMsg("");
            return;
        }
        Log.d("RegisterPresenter", "" + phoneCode);
        // The flow reaches step 2 only after a code has been parsed.
        step += 1;
        showStep(step);
    }

    @Override
    public String getVerifyCodeType() {
        // The same IsForget as the first request of this screen: "0" to register, "1" otherwise.
        return 1 == forgetType ? "0" : "1";
    }

    @Override
    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    @Override
    public void onStateClick() {
        view.showStateDialog(userItems, new ArrayList<StringPair>());
    }

    @Override
    public void onStateSelected(List<StringPair> data) {
        // Null is treated as no selection. Only the first pair is used, and its second value
        // becomes both the stored id and the shown text.
        if (data == null) data = new ArrayList<>();
        StringBuilder phone = new StringBuilder("");
        selectedUserId = "";
        if (data.size() > 0) {
            StringPair pair = data.get(0);
            selectedUserId = pair.getSecond();
            phone.append(pair.getSecond());
        }
        view.setTvUserText(phone.toString());
    }

    @Override
    public void onRegisterSuccess(String msg) {
        Log.d("RegisterPresenter", "" + msg);
        view.showMsg("");
        // Saving the number here is what lets the reset modes prefill the phone field in
        // handleIntent.
        AppPreferences.getInstance().setMobile(phoneNumber);
        step += 1;
        showStep(step);
    }

    @Override
    public void onPasswordResetSuccess(String msg) {
        Log.d("RegisterPresenter", "\u627e\u56de\u5bc6\u7801\u6210\u529f" + msg);
        view.showMsg("\u627e\u56de\u5bc6\u7801\u6210\u529f");
        step += 1;
        showStep(step);
    }

    /**
     * Exactly one of the three panels is visible at a time. Entering step 2 clears all four inputs
     * and draws a fresh image code. Step 3 picks its tip text by mode, and any other value shows
     * the phone panel and clears the phone field.
     */
    private void showStep(int step) {
        if (step == 2) {
            view.setLlPhoneInputBoxVisible(View.GONE);
            view.setLlRegisterInputBoxVisible(View.VISIBLE);
            view.setLlCompleteBoxVisible(View.GONE);
            view.setBtnNextText("");
            view.setEtPasswordText("");
            view.setEtConfirmPasswordText("");
            view.setEtPhoneVerifyCode("");
            view.setEtImageVerifyCode("");
            onRefreshImageCode();
        } else if (step == 3) {
            view.setLlPhoneInputBoxVisible(View.GONE);
            view.setLlRegisterInputBoxVisible(View.GONE);
            view.setLlCompleteBoxVisible(View.VISIBLE);
            view.setBtnNextText("");

            String tipsText = "";
            switch (forgetType) {
                case 1:
                    tipsText = "";
                    break;
                case 2:
                    tipsText = "";
                    break;
                case 3:
                    tipsText = "";
                    break;
                default:
                    break;
            }

            view.setTvCompleteTipsText(tipsText);
        } else {
            view.setLlPhoneInputBoxVisible(View.VISIBLE);
            view.setLlRegisterInputBoxVisible(View.GONE);
            view.setLlCompleteBoxVisible(View.GONE);
            view.setBtnNextText("");
            view.setEtPhoneText("");
        }
    }
}
