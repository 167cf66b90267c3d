/*
 * Shows an invitation screen with a QR code in one of two modes: an owner or tenant invitation
 * that encodes an app download URL, or a visitor pass that encodes the visitor record's id.
 * onCreate builds the component, takes a presenter from it and hands the launching Intent to that
 * presenter. The presenter picks the mode and calls back into this activity's setters, which write
 * straight into the data-binding fields. In owner mode the presenter calls getAppUrl, and the
 * response comes back through presenter.showQrCode into setQrCodeContent. Save and share both read
 * the QR image through InviteUtils, and voiding a visitor pass runs a delete request that closes
 * the screen when it succeeds.
 */
package thwy.cust.android.ui.Invite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.databinding2.ActivityInviteBinding;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.InviteUtils;

/**
 * 功 能：邀请
 */

public class InviteActivity extends BaseActivity implements InviteContract.View2{

    /**
     * Intent extra keys read by InvitePresenter.handleIntent; a non-null caller bean under
     * param_caller_bean selects visitor mode, otherwise param_name must be non-blank.
     */
    public static final String param_caller_bean  = "param_caller_bean";
    public static final String param_name = "param_name";
    public static final String param_state = "param_state";
    public static final String param_village = "param_village";
    public static final String param_mobile = "param_mobile";
    private ActivityInviteBinding binding;
    private InviteContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // binding must be assigned before the presenter runs, because handleIntent immediately
        // calls initTitBar, initListener and the setters, all of which dereference binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite);
        // build() throws IllegalStateException unless both appComponent and inviteModule are set;
        // the ActivityModule passed to baseModule is only null-checked and not kept.
        InviteComponent component = InviteComponentImpl.builder().appComponent(getAppComponent())
                .baseModule(new ActivityModule(this))
                .inviteModule(new InviteModule(this))
                .build();
        component.inject(this);
        // getPresenter creates a new presenter on every call, so this field holds the one instance
        // whose caller state deleteVisitor later relies on.
        presenter = component.getPresenter();
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have no size; here it is 20dp square, converted to pixels.
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20f), (int) DensityUtils.dp2px(this, 20f));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms before voiding the visitor QR code; the confirming choice calls
                // presenter.deleteVisitor, which checks for a selected community before calling
                // setVisitorDelete.
                new AlertDialog.Builder(InviteActivity.this)
                    .setTitle("提示")
                    .setMessage("要作废该邀请二维码吗")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.deleteVisitor();
                        }
                    })
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the boolean result goes to the presenter, which turns it into a success or
                // failure message.
                boolean saved = InviteUtils.saveQrCode(getApplicationContext(), InviteUtils.getQrCodePath(InviteActivity.this));
                presenter.onSaveResult(saved);
            }
        });
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same QR image that save uses and routes it through the presenter back
                // to weChatShare, which passes it to sendReq.
                Bitmap bitmap = InviteUtils.getQrCodePath(InviteActivity.this);
                presenter.shareToWeChat(bitmap);
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setTvVisitorNameText(String text) {
        binding.tvVisitorName.setText(text);
    }

    @Override
    public void setTvVisitorBottom(String text) {
        // tvBottom is also written by setTvInviteBottom, so the text shown is whichever of the two
        // setters ran last.
        binding.tvBottom.setText(text);
    }

    @Override
    public void weChatShare(Bitmap bitmap) {
        sendReq(bitmap);
    }

    @Override
    public void setTvVisitorDateText(String text) {
        binding.tvVisitorDate.setText(text);
    }

    @Override
    public void setLlInviteVisible(int visibility) {
        binding.llInvite.setVisibility(visibility);
    }

    @Override
    public void setLlVisitorVisible(int visibility) {
        binding.llVisitor.setVisibility(visibility);
    }

    @Override
    public void setTvInviteNameText(String text) {
        binding.tvInviteName.setText(text);
    }

    @Override
    public void setTvInviteStateText(String text) {
        binding.tvInviteState.setText(text);
    }

    @Override
    public void setTvInviteVillage(String text) {
        binding.tvInviteVillage.setText(text);
    }

    @Override
    public void setTvInviteBottom(String text) {
        binding.tvBottom.setText(text);
    }

    @Override
    public void setTvSettingVisible(int visibility) {
        binding.tvSetting.setVisibility(visibility);
    }

    @Override
    public void setQrCodeContent(Bitmap bitmap) {
        binding.ivQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void setVisitorDelete(String cid, String vid) {
        // addRequest subscribes the BaseObserver, and its onStart and onFinish show and hide the
        // progress indicator around the call.
        ServiceRequests requests = new ServiceRequests();
        addRequest(requests.deleteVisitor(cid, vid), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object object) {
                super.onSuccess(isSuccess, object);
                // On success the screen closes through exit(); on a false isSuccess the response
                // object's text is shown and the screen stays open.
                if (isSuccess) {
                    showMsg("作废成功");
                    exit();
                } else {
                    showMsg(object.toString());
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError, String message) {
                // Network errors and other failures both show only the message text, and the
                // screen stays open.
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
    public void getAppUrl() {
        // The presenter calls this only in owner mode; the successful response text is trimmed of
        // surrounding whitespace before it becomes the QR content, so a trailing newline is not
        // encoded.
        addRequest(ServiceRequests.getAppDownloadUrl(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object object) {
                super.onSuccess(isSuccess, object);
                if (isSuccess) {
                    presenter.showQrCode(object.toString().trim());
                } else {
                    showMsg(object.toString());
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean isNetWorkError, String message) {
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


}
