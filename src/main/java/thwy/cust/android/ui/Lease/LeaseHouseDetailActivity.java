/*
 * Shows one rental or sale listing: its text fields, a rotating photo banner whose photos open
 * full screen, and a phone number that can be dialled after confirmation. onCreate binds the
 * layout, then hands the launching intent to a LeaseDetailPresenterImpl, which drives this
 * activity through the LeaseDetailView methods. getLeaseDetail fetches the record and passes the
 * parsed bean back to presenter.showDetail; the setters, banner setup, photo view and dial dialog
 * are the view-side hooks for the presenter. Banner auto-turning is stopped in onPause and
 * restarted in onResume.
 */
package thwy.cust.android.ui.Lease;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.gson.Gson;
import com.youth.banner.transformer.StackTransformer;

import java.util.Arrays;

import adapter.PositionListener;

import app.databinding2.LeaseHouseDetailBinding;

import lease.contract.LeaseDetailView;

import lease.contract.LeaseDetailPresenter;

import lease.presenter.LeaseDetailPresenterImpl;

import logging.ErrorLogger;

import com.google.gson.reflect.TypeToken;

import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.LeaseHouseDetailBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.utils.PictureViewActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.view.customBanner.CBViewHolderCreator;
import thwy.cust.android.view.customBanner.NetworkImageHolderView;

public class LeaseHouseDetailActivity extends BaseActivity implements View.OnClickListener, LeaseDetailView {
    private LeaseHouseDetailBinding binding;
    private LeaseDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(false);
        // binding is assigned before the presenter exists because every view callback below writes
        // through it; a callback that reached this activity earlier would find binding null.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_lease_house_detail);
        binding.tvTitleLeft.setOnClickListener(this);
        binding.llPhone.setOnClickListener(this);
        presenter = new LeaseDetailPresenterImpl(this);
        // init() runs before loadLease(getIntent()), so the view setup is done before any detail
        // request is started from the intent's data.
        presenter.init();
        presenter.loadLease(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // setCompoundDrawables draws a drawable only within its bounds, so the back arrow is given
        // a 20dp by 20dp square first; without setBounds it would not appear.
        drawableLeft.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20), (int) DensityUtils.dp2px(this, 20));
        binding.tvTitleLeft.setCompoundDrawables(drawableLeft, null, null, null);
    }

    @Override
    public void getLeaseDetail(String rentalId) {
        // The observer's onStart shows the progress view and its onFinish hides it, framing each
        // request.
        addRequest(new ServiceRequests().getRentalDetail(rentalId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object obj) {
                if (isSuccess) {
                    // The response is turned into a string and parsed as JSON into a
                    // LeaseHouseDetailBean; the bean then goes to the presenter rather than
                    // straight to the setters.
                    LeaseHouseDetailBean detailBean = new Gson().fromJson(obj.toString(), new TypeToken<LeaseHouseDetailBean>() {
                    }.getType());
                    presenter.showDetail(detailBean);
                } else {
                    // When isSuccess is false, obj carries the server's message, which is shown as
                    // is.
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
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
    public void setTvAddress(String address) {
        binding.tvProjectAddress.setText(address);
    }

    /**
     * The title is dropped: this view shows nothing for it.
     */
    @Override
    public void setTvHouseTitleText(String title) {
    }

    @Override
    public void setTvOrientation(String orientation) {
        binding.tvOrientation.setText(orientation);
    }

    @Override
    public void setFloors(String floors) {
        binding.tvFloors.setText(floors);
    }

    @Override
    public void setTvDecorate(String decorate) {
        binding.tvDecorate.setText(decorate);
    }

    @Override
    public void setBuildType(String buildType) {
        binding.tvBuildType.setText(buildType);
    }


    /**
     * The instance value is dropped as well.
     */
    @Override
    public void setTvInstance(String instance) {
    }

    @Override
    public void setTvCityName(String cityName) {
        binding.tvCityName.setText(cityName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The number dialled is whatever setTvMobile last wrote into tvPhone, read back from the
        // view.
        if (id == R.id.ll_phone || id == R.id.tv_phone) {
            presenter.callPhone(binding.tvPhone.getText().toString());
        } else if (id == R.id.tv_title_left) {
            finish();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initConvenientBanner() {
        try {
            // The transformer is built by reflection, whose checked exceptions are caught below;
            // if one is thrown, startTurning and setScrollDuration are skipped too, but the click
            // listener is still set.
            binding.convenientBanner.getViewPager().setPageTransformer(true, StackTransformer.class.newInstance());
            // Pages advance every 5000 ms and each slide takes 2000 ms; onResume repeats the same
            // 5000 ms interval.
            binding.convenientBanner.startTurning(5000);
            binding.convenientBanner.setScrollDuration(2000);
        } catch (InstantiationException | IllegalAccessException e) {
            ErrorLogger.log(e);
        }

        binding.convenientBanner.setOnItemClickListener(bannerItemClickListener);
    }

    /**
     * presenter is read only when a banner item is clicked, after onCreate has assigned it, even
     * though this field is set before onCreate runs.
     */
    PositionListener bannerItemClickListener = new PositionListener() {
        @Override
        public void onPositionChanged(int position) {
            presenter.onPhotoClick(position);
        }
    };

    @Override
    public void setBannerData(String[] urls) {
        // Arrays.asList wraps the URL array as the page list; a null array would throw here, and
        // one NetworkImageHolderView is created per page by the creator.
        binding.convenientBanner
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, Arrays.asList(urls))
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }

    @Override
    public void toPhotoView(String path) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(LeaseHouseDetailActivity.this, PictureViewActivity.class);
        // PictureViewActivity receives the image under the "Path" extra key.
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void setTvAmount(String amount) {
        binding.tvAmount.setText(amount);
    }

    @Override
    public void setTvMobile(String mobile) {
        binding.tvPhone.setText(mobile);
    }

    @Override
    public void setTvTime(String time) {
        binding.tvTime.setText(time);
    }

    @Override
    public void setTvHouseType(String type) {
        binding.tvHouseType.setText(type);
    }

    @Override
    public void setTvHouseSize(String size) {
        binding.tvHouseSize.setText(size);
    }

    @Override
    public void setTvCommName(String commName) {
        binding.tvProjectName.setText(commName);
    }

    @Override
    public void setTvDescribe(String describe) {
        binding.tvDescribe.setText(describe);
    }

    /**
     * The lint warning is suppressed because ACTION_CALL is started only inside the callback,
     * after requestPermission reports CALL_PHONE as granted.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void callMobile(final String mobile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否拨打电话:" + mobile);

        builder.setNegativeButton("取消", (dialog, which) -> {
            builder.create().dismiss();
        });

        builder.setPositiveButton("确定", (dialog, which) -> {
            // If the permission is granted the number is dialled directly; if not, it is copied to
            // the clipboard and the user is told to dial it themselves.
            requestPermission(Manifest.permission.CALL_PHONE, granted -> {
                if (granted) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));
                } else {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("报事联系电话", mobile);
                    cm.setPrimaryClip(mClipData);
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                }
            });

            builder.create().dismiss();
        });

        builder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner stops turning while the activity is not in front.
        if (binding.convenientBanner != null) {
            binding.convenientBanner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.convenientBanner != null) {
            binding.convenientBanner.startTurning(5000);
        }
    }
}
