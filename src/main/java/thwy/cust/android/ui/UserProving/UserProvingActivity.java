/*
 * Screen for verifying a resident against a room. onCreate inflates the binding, builds the
 * component, injects the API service and obtains the presenter, then passes the launch Intent to
 * the presenter. The presenter calls back into the View2 methods here to set up the title bar and
 * listeners, show or hide input fields, and start three requests. Those requests are the
 * verification code, the field configuration, and the room binding. Each request toggles the
 * progress indicator while it runs and hands a successful reply back to the presenter. A failed
 * reply shows its message.
 */
package thwy.cust.android.ui.UserProving;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import javax.inject.Inject;

import app.databinding2.ActivityUserProvingBinding;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * 住户认证Activity
 */

public class UserProvingActivity extends BaseActivity implements UserProvingContract.View2 {
    /**
     * These Intent extra keys are read by the presenter's handleIntent. A launching screen must
     * use these exact keys.
     */
    public static final String RoomSign = "Roomsign";
    public static final String RoomID = "RoomID";
    public static final String CommunityId = "CommunityId";

    private UserProvingContract.Presenter presenter;
    private ActivityUserProvingBinding binding;

    @Inject protected ServiceRequests apiService;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before handleIntent runs, because the presenter's callbacks such
        // as initTitleBar touch binding widgets.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_proving);

        UserProvingComponent component = DaggerUserProvingComponent.builder()
                .baseComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .userProvingModule(new UserProvingModule(this))
                .build();
        // Injection runs before handleIntent, so apiService is already set when the presenter
        // starts its requests.
        component.inject(this);
        presenter = component.getPresenter();
        presenter.handleIntent(getIntent());
    }

    @Override public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws using the drawable's bounds, so a 20dp square is set first.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20.0F), (int) DensityUtils.dpToPx(this, 20.0F));
        binding.tvTitle.setCompoundDrawables(drawable, null, null, null);
    }

    @Override public void initListener() {
        binding.tvTitle.setOnClickListener(view -> finish());
        // The phone text is read at click time, and the presenter validates it before any request
        // is sent.
        binding.btVCode.setOnClickListener(view -> presenter.requestVCode(binding.etMobile.getText().toString()));
        // All four inputs are passed even if hidden. The presenter decides from its config flags
        // which ones are required.
        binding.btSubmit.setOnClickListener(view -> presenter.submitVerify(
                binding.etName.getText().toString(),
                binding.etMobile.getText().toString(),
                binding.etVCode.getText().toString(),
                binding.etPapers.getText().toString()));
    }

    @Override public void setViewVisible(boolean name, boolean phone, boolean vCode, boolean papers) {
        binding.etName.setVisibility(name ? View.VISIBLE : View.GONE);
        binding.etMobile.setVisibility(phone ? View.VISIBLE : View.GONE);
        binding.etVCode.setVisibility(vCode ? View.VISIBLE : View.GONE);
        // One flag controls both the code field and its request button.
        binding.btVCode.setVisibility(vCode ? View.VISIBLE : View.GONE);
        binding.llPapers.setVisibility(papers ? View.VISIBLE : View.GONE);
    }

    @Override public void getVCode(String mobile) {
        addRequest(ServiceRequests.requestVerifyCode(mobile, ""), new BaseObserver() {
            @Override protected void onSuccess(boolean isSuccess, String msg) {
                super.onSuccess(isSuccess, msg);
                // A successful send starts the presenter's 60-second countdown on the button.
                // Otherwise the server message is shown.
                if (isSuccess) presenter.startCountdown(msg);
                else showMsg(msg);
            }

            @Override protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override protected void onStart() {
                setProgressVisible(true);
            }

            @Override protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override public void setBtVCodeEnable(boolean e) {
        binding.btVCode.setEnabled(e);
    }

    @Override public void setTvVCodeText(String p) {
        binding.btVCode.setText(p);
    }

    @Override public void tvHousesText(String s) {
        binding.tvHouses.setText(s);
    }

    @Override public void getAppBindingRoomControl() {
        addRequest(ServiceRequests.getAppBindingRoomControl(), new BaseObserver() {
            @Override protected void onSuccess(boolean isSuccess, String msg) {
                super.onSuccess(isSuccess, msg);
                // The success message is the JSON of field flags that the presenter turns into
                // visibility settings.
                if (isSuccess) presenter.parseConfig(msg);
                else showMsg(msg);
            }

            @Override protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override protected void onStart() {
                setProgressVisible(true);
            }

            @Override protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override public void verifyRoomInfo(String communityId, String roomId, String name, String phone, String papers, String vCode, String uid) {
        addRequest(ServiceRequests.bindRoom(communityId, roomId, name, phone, papers, vCode, uid), new BaseObserver() {
            @Override protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                // On success the presenter shows the response text and closes the screen through
                // exit.
                if (isSuccess) presenter.finishWithMessage(o.toString());
                else showMsg(o.toString());
            }

            @Override protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override protected void onStart() {
                setProgressVisible(true);
            }

            @Override protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override public void exit() {
        // RESULT_OK with an empty Intent tells the launching screen that binding succeeded before
        // this screen finishes.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override public void setTvMobileText(String t) {
        binding.tvMobile.setText(t);
    }
}
