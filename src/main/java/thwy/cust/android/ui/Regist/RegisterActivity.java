/*
 * Runs the registration and password-reset screen. onCreate binds the layout, builds the Dagger
 * component to get the presenter and passes it the launching Intent. From then on the presenter
 * steers the screen through the RegisterView setters, which switch between the phone,
 * registration-input and completion sections. The activity itself sends every network request:
 * verification code, register and password update. Each goes through addRequest with an observer
 * that shows progress while the request runs, then reports to the presenter or shows a message.
 * Both the title-bar back arrow and the hardware Back key go to the presenter instead of closing
 * the screen directly.
 */
package thwy.cust.android.ui.Regist;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.RegisterBinding;
import app.model.StringPair;
import dialog.OptionsDialogBuilder;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.SmsCountDownTimer;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

    private RegisterContract.RegisterPresenter presenter;
    public static final String param_forget_password = "param_forget_password";
    private SmsCountDownTimer countDownTimer;
    protected ServiceRequests apiService;

    private RegisterBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        // The binding is set before the presenter is built, so any view method reached from
        // handleIntent finds the layout already inflated.
        presenter = DaggerRegisterComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setRegisterModule(new RegisterModule(this))
                .build().getPresenter();

        presenter.handleIntent(getIntent());
        // Counts down 60000 ms in 1000 ms ticks, attached to the send-code text.
        countDownTimer = new SmsCountDownTimer(binding.sendVerifyCodeText, 60000, 1000);

    }


    //监听
    @Override
    public void initListener() {
        // The agreement row is shown or hidden according to the VERSION_TYPE string resource.
        if (App.getInstance().getString(R.string.VERSION_TYPE).equals("")) {
            binding.agreementLayout.setVisibility(View.VISIBLE);
        } else {
            binding.agreementLayout.setVisibility(View.GONE);

        }

        binding.stateText.setOnClickListener(view -> {
            presenter.onStateClick();
        });

        binding.agreementText.setOnClickListener(view -> {
            openAgreement();
        });

        binding.backImage.setOnClickListener(view -> {
            presenter.onBackPressed();
        });

        binding.imageVerifyCodeImage.setOnClickListener(view -> {
            presenter.onRefreshImageCode();
        });
        //获取验证码
        binding.sendVerifyCodeText.setOnClickListener(view -> {
            // The countdown starts before the request is sent, so it runs whether or not the
            // request succeeds.
            countDownTimer.start();
            String phone = binding.phoneEdit.getText().toString().trim();
            // This handler sends the code request itself instead of going through getVerifyCode,
            // using the type the presenter reports.
            addRequest(ServiceRequests.requestVerifyCode(phone, presenter.getVerifyCodeType()), new BaseObserver() {
                @Override
                protected void onSuccess(boolean success, Object data) {

                    if (success) {

                        try {

                            // On success the response is parsed as an int, divided by 369 with
                            // integer division and stored in the presenter. For example, a
                            // response of 740 stores "2". A response that is not a number lands in
                            // the catch and shows a message instead.
                            Log.d("RegisterActivity", "" + String.valueOf(Integer.parseInt(data.toString()) / 369));
                            presenter.setPhoneCode(String.valueOf(Integer.parseInt(data.toString()) / 369));
                            if (CommonUtils.isBlank(data.toString())) {
                                showMsg("");
                            } else {
                                showMsg("验证码已发送至手机，请注意查收");
                            }


                        } catch (NumberFormatException ignored) {
                            showMsg("");
                        }
                    } else {
                        // On a failed result, the server's data is shown as the message text; the
                        // other observers below handle it the same way.
                        showMsg(data.toString());
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetwork, String message) {
                    showMsg(message);
                }

                // onStart and onFinish show the progress indicator for the duration of the
                // request.
                @Override
                protected void onStart() {
                    setProgressVisible(true);
                }

                @Override
                protected void onFinish() {
                    setProgressVisible(false);
                }
            });
        });

        //下一步
        binding.nextButton.setOnClickListener(view -> {
            // The keyboard is hidden first. All six inputs are read as raw text and passed to the
            // presenter for validation; unlike the send-code handler, the phone is not trimmed
            // here.
            DensityUtils.hideSoftInput(this);
            presenter.submitRegister(
                    binding.phoneEdit.getText().toString(),
                    binding.passwordEdit.getText().toString(),
                    binding.confirmPasswordEdit.getText().toString(),
                    binding.phoneVerifyCodeEdit.getText().toString(),
                    binding.imageVerifyCodeEdit.getText().toString(),
                    binding.agreementCheckBox.isChecked()
            );
        });
    }

    //跳转至用户协议界面
    private void openAgreement() {
        // Opens the agreement page in the in-app web view, passing the agreement_url string
        // resource as the url extra.
        Intent intent = new Intent(RegisterActivity.this, MyWebViewActivity.class);
        intent.putExtra("heading", "");
        intent.putExtra("url", getString(R.string.agreement_url));
        startActivity(intent);
    }

    @Override
    public void setTvTitleText(String text) {
        binding.titleText.setText(text);
    }

    @Override
    public void setLlPhoneInputBoxVisible(int visible) {
        binding.phoneInputLayout.setVisibility(visible);
    }

    @Override
    public void setLlRegisterInputBoxVisible(int visible) {
        binding.registerInputLayout.setVisibility(visible);
        // Showing the registration inputs also restarts the code countdown.
        if (visible == View.VISIBLE)
            countDownTimer.start();
    }

    @Override
    public void setLlCompleteBoxVisible(int visible) {
        binding.completeLayout.setVisibility(visible);

    }

    @Override
    public void setBtnNextText(String text) {
        binding.nextButton.setText(text);
    }

    @Override
    public void setEtPhoneText(String text) {
        binding.phoneEdit.setText(text);
    }

    @Override
    public void setEtPasswordText(String text) {
        binding.passwordEdit.setText(text);
    }

    @Override
    public void setEtConfirmPasswordText(String text) {
        binding.confirmPasswordEdit.setText(text);
    }

    @Override
    public void setEtPhoneVerifyCode(String text) {
        binding.phoneVerifyCodeEdit.setText(text);
    }

    @Override
    public void setEtImageVerifyCode(String text) {
        binding.imageVerifyCodeEdit.setText(text);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setIvImageVerifyCodeImageBitmap(Bitmap bitmap) {
        binding.imageVerifyCodeImage.setImageBitmap(bitmap);
    }


    @Override
    public void getVerifyCode(String phone, String type) {
        addRequest(ServiceRequests.requestVerifyCode(phone, type), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {

                if (success) {
                    presenter.onVerifyCodeSent(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });

    }

    //注册请求
    @Override
    public void register(String phone, String password) {
        // Creates a new ServiceRequests for this call; on success the response text goes to
        // onRegisterSuccess.
        ServiceRequests apiService = new ServiceRequests();
        addRequest(apiService.registerUser(phone, password), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {

                if (success) {
                    presenter.onRegisterSuccess(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void forget(String phone, String password) {
        // Same flow as register, but for the password update; on success it reports to
        // onPasswordResetSuccess.
        ServiceRequests apiService = new ServiceRequests();
        addRequest(apiService.updateUserPassword(phone, password), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {

                if (success) {
                    presenter.onPasswordResetSuccess(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTvCompleteTipsText(String text) {
        binding.completeTipsText.setText(text);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setUserVisible(int visible) {
        binding.stateText.setVisibility(visible);
    }

    @Override
    public void showStateDialog(List<StringPair> stringList, ArrayList<StringPair> selectedList) {
        // Opens a single-choice dialog that labels each option by its field named second and
        // passes the chosen items to onStateSelected.
        OptionsDialogBuilder.with(this)
                .setData(stringList)
                .setSelected(selectedList)
                .setNameField("second")
                .setMultiChoice(false)
                .setOnSelectListener(status -> presenter.onStateSelected(status))
                .build()
                .show();
    }

    @Override
    public void setTvUserText(String states) {
        binding.stateText.setText(states);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is intercepted and sent to the presenter; returning true stops
        // the default handling, which would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            presenter.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }
}
