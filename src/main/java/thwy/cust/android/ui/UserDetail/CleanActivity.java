/*
 * Runs the delete-account screen. It builds a DeleteAccountPresenterImpl with itself as the view,
 * starts the code timer on the get-code button, and then starts the presenter. getVerifyCode and
 * getDeleteAccount send network requests through addRequest, and their results go either to the
 * presenter or to the user as a message. Both requests show the progress indicator from start to
 * finish. A successful deletion goes through the presenter's goToLogin, and toLoginActivity opens
 * login in a fresh task.
 */
package thwy.cust.android.ui.UserDetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import app.databinding2.ActivityCleanBinding;

import app.account.DeleteAccountContract;
import app.account.impl.DeleteAccountPresenterImpl;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.SmsCountDownTimer;

public class CleanActivity extends BaseActivity implements DeleteAccountContract.DeleteAccountView {

    private ActivityCleanBinding binding;
    private SmsCountDownTimer timer;
    private DeleteAccountContract.DeleteAccountPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clean);
        presenter = new DeleteAccountPresenterImpl(this);
        // The timer is bound to the get-code button with 60000 and 1000 as its arguments and
        // started right away.
        timer = new SmsCountDownTimer(binding.btnGetCode, 60000, 1000);
        timer.start();
        presenter.start();
    }

    @Override
    public void initListener() {
        binding.btnBack.setOnClickListener(v -> {
            finish();
        });
        binding.btnCancel.setOnClickListener(v -> {
            finish();
        });

        // Restarts the timer before asking the presenter for a new code.
        binding.btnGetCode.setOnClickListener(v -> {
            timer.start();
            presenter.requestVerifyCode();
        });

        binding.btnConfirm.setOnClickListener(v -> {
            // The keyboard is hidden before the typed code is handed to the presenter for
            // confirmation.
            DensityUtils.hideKeyboard(this);
            presenter.confirmDelete(binding.etCode.getText().toString());
        });
    }

    @Override
    public void getVerifyCode(String phone) {
        addRequest(ServiceRequests.requestVerifyCode(phone, "1"), new BaseObserver() {

            @Override
            protected void onSuccess(boolean success, Object data) {
                // On success the returned data, as text, goes to the presenter's checkVerifyCode;
                // otherwise that text is shown to the user.
                if (success) {
                    presenter.checkVerifyCode(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean netError, final String message) {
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
    public void getDeleteAccount(String code) {
        addRequest(ServiceRequests.getInstance().deleteAccount(code), new BaseObserver() {

            @Override
            protected void onSuccess(boolean success, Object data) {
                // The returned text is shown whether or not deletion succeeded; only success moves
                // on to login through the presenter.
                super.onSuccess(success, data);
                showMsg(data.toString());
                if (success) {
                    presenter.goToLogin();
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean netError, final String message) {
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
    public void toLoginActivity() {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes all earlier screens, so
        // Back does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
