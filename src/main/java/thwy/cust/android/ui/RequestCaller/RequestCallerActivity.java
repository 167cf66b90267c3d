/*
 * Screen where the resident enters a visitor name, picks owner or tenant, and submits to get an
 * invitation. onCreate binds the layout, builds the Dagger component, takes the presenter and
 * calls start, which calls back initActionBar and initListener. Clicks go to the presenter, and
 * the presenter calls createVisitor, which runs the network request. On success the reply goes
 * back through onVisitorCreated, which ends in toInviteActivity and opens InviteActivity.
 */
package thwy.cust.android.ui.RequestCaller;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.databinding2.ActivityRequestCallerBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.utils.DensityUtils;

public class RequestCallerActivity extends BaseActivity implements RequestCallerContract.View2 {
    private RequestCallerContract.Presenter presenter;
    private ActivityRequestCallerBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before start, because initActionBar and initListener use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_caller);
        RequestCallerComponent component = DaggerRequestCallerComponent.builder()
                .activityComponent(getAppComponent())
                .baseModule(new ActivityModule(this))
                .requestCallerModule(new RequestCallerModule(this))
                .build();
        component.inject(this);
        // Assigned before start, because the click handlers installed during start use this field.
        presenter = component.presenter();
        presenter.start();
    }

    @Override
    public void initActionBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // The back icon is bounded to a 20dp square. setCompoundDrawables uses a drawable's
        // existing bounds, so without this call the icon would have no size.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.llOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner row sends 1 and the tenant row sends 0. The presenter treats any value
                // other than 1 as tenant.
                presenter.selectRelation(1);
            }
        });
        binding.llTenement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectRelation(0);
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw text. The blank check happens in the presenter.
                presenter.submitVisitor(binding.etName.getText().toString());
            }
        });
    }

    @Override
    public void setImOwnerImageResult(int result) {
        binding.imOwner.setImageResource(result);
    }

    @Override
    public void setImTenementImageResult(int result) {
        binding.imTenement.setImageResource(result);
    }

    @Override
    public void toInviteActivity(CallerBean callerBean) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses an InviteActivity already on top. finish then drops this screen, so
        // going back skips it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, InviteActivity.class);
        intent.putExtra("param_caller_bean", callerBean);
        // Passes on the village label exactly as shown, which setTvVillageText filled with the
        // community name and room sign.
        intent.putExtra("param_village", binding.tvVillage.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void createVisitor(String commid, String userid, String relationId, String visitorname, int relationship, String visitorEnterDateStart, String visitorEnterDateEnd) {
        // The observer shows the progress indicator in onStart and hides it in onFinish.
        addRequest(new ServiceRequests().createVisitor(commid, userid, relationId, visitorname, relationship, visitorEnterDateStart, visitorEnterDateEnd), new BaseObserver() {

            @Override
            protected void onSuccess(boolean success, Object result) {
                super.onSuccess(success, result);
                // Success passes the result's text to the presenter for parsing. A failed success
                // flag shows that text as the message.
                if (success) {
                    presenter.onVisitorCreated(result.toString());
                } else {
                    showMsg(result.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errMessage) {
                // The same errMessage is shown whether or not the failure was a network error.
                showMsg(errMessage);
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
    public void setTvVillageText(String result) {
        binding.tvVillage.setText(result);
    }
}
