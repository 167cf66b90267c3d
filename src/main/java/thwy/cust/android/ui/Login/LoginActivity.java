/*
 * Connects the login screen to LoginPresenter. onCreate builds the presenter through the component
 * and calls start, which calls back initListener and setPhone. A button click goes to the
 * presenter; it validates the entries and calls back login, which sends the request and hands a
 * successful reply to onLoginSuccess, ending in toMainActivity. The register and
 * forgotten-password links go through the presenter to toRegisterActivity with the matching mode.
 */
package thwy.cust.android.ui.Login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import app.databinding2.ActivityLoginBinding;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Regist.RegisterActivity;

/**
 * Login with phone and password (Register/UserLoginLocationCommunity). The user and its community
 * from the reply are saved, then the main screen opens. Links lead to registering and to the
 * forgotten password (both RegisterActivity).
 */
public class LoginActivity extends BaseActivity implements LoginContract.View2 {

    private ActivityLoginBinding binding;
    private LoginContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // All three setters must be called or build throws.
        presenter = DaggerLoginComponent.builder()
                                        .appComponent(getAppComponent())
                                        .activityModule(new ActivityModule(this))
                                        .loginModule(new LoginModule(this))
                                        .build()
                                        .getPresenter();
        // start has to follow setContentView, because the initListener and setPhone callbacks it
        // makes use the bound views.
        presenter.start();
    }

    @Override
    public void initListener() {
        // The phone is trimmed and the password sent exactly as typed.
        binding.btnLogin.setOnClickListener(view -> presenter.login(
                binding.etPhone.getText().toString().trim(),
                binding.etPassword.getText().toString()));
        binding.tvRegister.setOnClickListener(view -> presenter.onRegisterClick());
        binding.tvForget.setOnClickListener(view -> presenter.onForgetPasswordClick());
    }

    @Override
    public void setPhone(String mobile) {
        binding.etPhone.setText(mobile);
    }

    @Override
    public void login(String mobile, String password) {
        addRequest(new ServiceRequests().loginAndLoadCommunity(mobile, password), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    // The typed phone is passed on so the presenter can store it and fill it in
                    // when the reply has no Mobile.
                    presenter.onLoginSuccess(mobile, data.toString());
                } else {
                    // On an unsuccessful reply, the data itself is shown as the message.
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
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
    public void toMainActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Login finishes, so Back from the main screen does not return here.
        finish();
    }

    @Override
    public void toRegisterActivity(int forgetType) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra(RegisterActivity.param_forget_password, forgetType);
        startActivity(intent);
    }
}
