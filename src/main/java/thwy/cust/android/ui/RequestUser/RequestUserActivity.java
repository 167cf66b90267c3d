/*
 * Shows the invite form. onCreate builds the component, takes the presenter and calls start, which
 * calls back into initActionBar and initListener. Taps on the llOwner and llTenement rows and on
 * submit go to the presenter. The presenter validates the input and, when its community, house and
 * user are all present, calls getInviteUser here to send the request. On success the presenter is
 * told to navigate, and toInviteActivity opens the invite screen with the entered name, mobile,
 * type and village label, then finishes this one.
 */
package thwy.cust.android.ui.RequestUser;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.databinding2.ActivityRequestUserBinding;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Invite.InviteActivity;
import thwy.cust.android.utils.DensityUtils;

public class RequestUserActivity extends BaseActivity implements RequestUserContract.View2 {
  private ActivityRequestUserBinding binding;
  private RequestUserContract.Presenter presenter;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusBar(true);
    // The binding must exist before presenter.start runs, because start calls initActionBar and
    // initListener, and both use the binding's views.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_request_user);
    RequestUserComponent component =  DaggerRequestUserComponent.builder()
        .appComponent(this.getAppComponent())
        .baseModule(new ActivityModule(this))
        .requestUserModule(new RequestUserModule(this))
        .build();
    component.inject(this);
    presenter = component.getPresenter();
    presenter.start();
  }

  @Override public void initActionBar() {
    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
    // setCompoundDrawables draws using the drawable's bounds, so without them the icon would have
    // zero size; here they are a 20dp square converted to pixels.
    drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F), (int) DensityUtils.dp2px(this, 20.0F));
    binding.tvTitleLeft.setCompoundDrawables(drawable, null, null, null);
  }

  @Override public void initListener() {
    binding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    binding.llOwner.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Type 1 marks the llOwner image as selected and 2 marks the llTenement image, following
        // the presenter's switch.
        presenter.selectType(1);
      }
    });
    binding.llTenement.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.selectType(2);
      }
    });
    binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The raw text goes to the presenter, which does all validation and reports errors through
        // showMsg.
        presenter.submitInvite(binding.etName.getText().toString(), binding.etMobile.getText().toString());
      }
    });
  }

  @Override public void setImOwnerImageResult(int resId) {
    binding.imOwner.setImageResource(resId);
  }

  @Override public void setImTenementImageResult(int resId) {
    binding.imTenement.setImageResource(resId);
  }

  @Override public void setTvVillageText(String text) {
    binding.tvVillage.setText(text);
  }

  @Override
  public void getInviteUser(String community, String usermobile, String relationId, String strName,
      String strMobile, int usertype) {
    addRequest(new ServiceRequests().inviteUser(community, usermobile, relationId, strName, strMobile,
            usertype),
        new BaseObserver() {
          @Override protected void onSuccess(boolean isSucess, Object object) {
            super.onSuccess(isSucess, object);
            if (isSucess) {
              // The reply text is passed on, but navigateToInvite ignores it and uses the name,
              // mobile and type stored during submitInvite.
              presenter.navigateToInvite(object.toString());
            } else {
              // When the server reports failure, its reply text becomes the message shown.
              showMsg(object.toString());
            }
          }

          @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            showMsg(msg);
          }

          // onStart and onFinish bracket the request, so the progress indicator shows only while
          // the request is in flight.
          @Override protected void onStart() {
            setProgressVisible(true);
          }

          @Override protected void onFinish() {
            setProgressVisible(false);
          }
        });
  }

  @Override public void toInviteActivity(String userName, String mobile, int state) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, InviteActivity.class);
    intent.putExtra("param_name", userName);
    intent.putExtra("param_mobile", mobile);
    intent.putExtra("param_state",state);
    // The village label holds whatever start set, or the layout's own text if the community or
    // house was not loaded.
    intent.putExtra("param_village",binding.tvVillage.getText().toString());
    startActivity(intent);
    // Finishing here means going back from the invite screen does not land on this form again.
    finish();
  }
}
