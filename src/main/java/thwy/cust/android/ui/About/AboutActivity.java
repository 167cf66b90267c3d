package thwy.cust.android.ui.About;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import app.databinding2.AboutActivityBinding;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.DensityUtils;

public class AboutActivity extends BaseActivity implements AboutContract.View2 {

    private AboutActivityBinding binding;

    private AboutContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);

        // The binding must exist before presenter.start below, since every view callback it
        // triggers writes to binding fields.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);

        AboutComponent component = DaggerAboutComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setAboutModule(new AboutModule(this))
                .build();
        component.inject(this);

        // getPresenter builds a new presenter on each call, so this single reference is the one
        // that later receives the download URL.
        presenter = component.getPresenter();

        presenter.start();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initTitleBar() {
        Drawable navigationDrawable = ContextCompat.getDrawable(this,R.mipmap.title_back_black);
        assert null != navigationDrawable;
        // setCompoundDrawables draws a drawable only within the bounds set on it, so the back
        // arrow is sized here to 20dp on each side, converted to pixels.
        navigationDrawable.setBounds(0,0,(int) DensityUtils.dp2px(this,20.0F),(int)DensityUtils.dp2px(this,20.0F));
        binding.tvBack.setCompoundDrawables(navigationDrawable,null,null,null);

        String appName = getResources().getString(R.string.app_name);
        String companyText = getResources().getString(R.string.company_text);
        binding.tvVersion.setText(appName + getVersionName());
        binding.tvCopyright.setText(companyText + "集团 版权所有");

    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(v -> finish());
    }

    @Override
    public void getAppUrl() {
        addRequest(ServiceRequests.getAppDownloadUrl(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    // The success data is converted to text and trimmed so that surrounding
                    // whitespace is not encoded into the QR code.
                    presenter.createQrCode(data.toString().trim());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // onStart and onFinish bracket the request with the progress indicator.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * 设置二维码内容
     */
    @Override
    public void setQrCodeContent(Bitmap qrCode) {
        binding.ivQrCode.setImageBitmap(qrCode);
    }

    /**
     * 获取当前版本名称
     */
    private String getVersionName() {
        // Fallback returned when the package lookup throws; otherwise the installed package's
        // versionName replaces it.
        String versionName = "1.0.3";
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception ignored) {

        }
        return versionName;
    }
}
