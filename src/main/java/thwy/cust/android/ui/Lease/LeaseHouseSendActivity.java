/*
 * Form for publishing a rental or sale listing: the rent or buy type, a name and sex, a city
 * picked from SelectCityActivity, an address, a phone number and photos taken with the camera or
 * chosen from the album. A LeasePublishPresenterImpl holds the form state and drives this activity
 * through the LeasePublishView methods. uploadImage sends the photos and passes the server's reply
 * to presenter.doSend; send posts the listing and passes its reply to presenter.onSubmitSuccess.
 * toCameraView and the CODE_F001 branch of onActivityResult share one temporary file, image.jpg
 * under StoragePaths.getFileDir(), which each capture overwrites. One PopupWindow is created on
 * first use and kept for later calls.
 */
package thwy.cust.android.ui.Lease;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.ImageGridAdapter;

import app.databinding2.LeaseHouseSendBinding;
import app.databinding2.PopSelectCameraBinding;

import lease.contract.LeasePublishView;

import lease.contract.LeasePublishPresenter;

import lease.presenter.LeasePublishPresenterImpl;

import storage.RequestCodes;
import storage.StoragePaths;

import me.nereo.multi_image_selector.MultiImageSelector;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ImageUtils;

public class LeaseHouseSendActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener, LeasePublishView {
    private LeaseHouseSendBinding binding;
    private LeasePublishPresenter presenter;
    private ImageGridAdapter imageAdapter;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(false);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_lease_house_send);
        // As in the detail screen, binding must exist before the presenter is built and
        // initialised, since the view callbacks write through it.
        presenter = new LeasePublishPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        drawableLeft.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20), (int) DensityUtils.dp2px(this, 20));
        binding.tvTitleLeft.setCompoundDrawables(drawableLeft, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvTitleLeft.setOnClickListener(v -> finish());
        binding.tvRetry.setOnClickListener(v -> {
            presenter.openSendHistory();
        });

        binding.tvLeaseRent.setOnClickListener(v -> {
            // tvLeaseRent passes type 0 and tvLeaseBuy type 1; the setTvRent* and setTvBuy*
            // methods below are the hooks for recolouring the two tabs.
            presenter.switchType(0);
        });

        binding.tvLeaseBuy.setOnClickListener(v -> {
            presenter.switchType(1);
        });
        binding.rlCity.setOnClickListener(v -> {
            presenter.selectCity();
        });

        binding.btnSubmit.setOnClickListener(v -> {
            // Sex is "男" only when rbMan is checked; with neither button checked it is sent as
            // "女". The other fields are passed as raw text, and the presenter decides what happens
            // next.
            presenter.submit(binding.etNickname.getText().toString(),
                    binding.rbMan.isChecked() ? "男" : "女",
                    binding.tvCity.getText().toString(),
                    binding.etAddr.getText().toString(),
                    binding.etMobile.getText().toString());
        });
    }

    @Override
    public void initRecycleView() {
        imageAdapter = new ImageGridAdapter(this);
        // Images are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        binding.rvImage.setLayoutManager(gridLayoutManager);
        binding.rvImage.setHasFixedSize(true);
        binding.rvImage.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the grid moves with the outer scroll container instead of
        // scrolling on its own.
        binding.rvImage.setNestedScrollingEnabled(false);

        binding.rvImage.setAdapter(imageAdapter);
        imageAdapter.addListener(this);
    }

    @Override
    public void setTvRentTextColor(int colorId) {
        // colorId is a resource id resolved against the application context, not a colour value.
        binding.tvLeaseRent.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
    }

    @Override
    public void setTvRentBackground(int resId) {
        binding.tvLeaseRent.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
    }

    @Override
    public void setTvBuyTextColor(int colorId) {
        binding.tvLeaseBuy.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
    }

    @Override
    public void setTvBuyBackground(int resId) {
        binding.tvLeaseBuy.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
    }

    @Override
    public void selectCity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(LeaseHouseSendActivity.this, SelectCityActivity.class);
        intent.putExtra("IsSelect", true);
        // Request code 1 is matched by case 1 in onActivityResult, which reads the chosen city
        // back from the "City" extra.
        startActivityForResult(intent, 1);
    }

    @Override
    public void setTvCity(String cityName) {
        binding.tvCity.setText(cityName);
    }

    @Override
    public void send(String communityId, String userId, String bussType, String name, String sex, String city, String detailAddress, String phone, String imgList) {
        // The last but one argument is always "0" from this screen; imgList is the string the
        // upload step handed to presenter.doSend.
        addRequest(ServiceRequests.newRental(communityId, userId, bussType, name, sex, city, detailAddress, phone, "0", imgList), new BaseObserver() {
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onSuccess(boolean isSuccess, Object obj) {
                super.onSuccess(isSuccess, obj);
                if (!isSuccess) {
                    // obj is then the server's message: the listing was not taken.
                    showMsg(obj.toString());
                    return;
                }
                // The reply string goes to the presenter, which owns what happens after a
                // successful publish; exit() and toSendHistory() are the hooks it can use.
                presenter.onSubmitSuccess(obj.toString());
            }

            @Override
            protected void onStart() {
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onFinish() {
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void toSendHistory() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(LeaseHouseSendActivity.this, LeaseHouseSendHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void setImageList(List<String> paths) {
        imageAdapter.setImagePaths(paths);
    }

    @Override
    public void showImageSelect() {
        PopSelectCameraBinding pickBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.pop_select_camera, null, false);

        // The window is built only once and then reused.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(pickBinding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Whatever closes the popup, including a touch outside it or the back key, the dismiss
            // listener restores full window brightness.
            popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }

        // The window behind is dimmed to half alpha while the picker is open.
        setBackgroundAlpha(0.5f);

        pickBinding.btnCamera.setOnClickListener(v -> {
            popupWindow.dismiss();

            setBackgroundAlpha(1f);
            // CODE_F001 is the camera request code and CODE_F002 the album code; onActivityResult
            // branches on them.
            presenter.openCamera(RequestCodes.CODE_F001);
        });

        pickBinding.btnAlbum.setOnClickListener(v -> {
            popupWindow.dismiss();

            setBackgroundAlpha(1f);
            presenter.openAlbum(RequestCodes.CODE_F002);
        });

        pickBinding.btnCancel.setOnClickListener(v -> {
            popupWindow.dismiss();

            setBackgroundAlpha(1f);
        });

        // The picker slides up at the bottom of the window's root view.
        popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void toCameraView(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            // Without storage permission the user is only told to grant it in settings; no request
            // is made and no camera opens.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
                return;
            } else {
                int check = checkSelfPermission(Manifest.permission.CAMERA);
                // 0 is PERMISSION_GRANTED, so a non-zero value means the camera is denied; the
                // permission is requested with code 0x01 and this call opens nothing, so the
                // camera opens only on a later call once permission is granted.
                if (check != 0) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 0x01);
                } else {
                    // 调用相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture always goes to the same file, overwriting the previous one; the
                    // CODE_F001 branch reads this exact path back.
                    File out = new File(StoragePaths.getFileDir(), "image.jpg");
                    Uri uri = Uri.fromFile(out);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, requestCode);
                }
            }
        } else {
            // Below M the permissions are granted at install: the camera opens at once.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void toSelectView(int requestCode) {
        // The camera is left out of the selector because the popup offers it separately. The limit
        // is 10 minus the grid's current item count: with 3 items, up to 7 more can be picked.
        MultiImageSelector.create()
                .showCamera(false)
                .count(10 - binding.rvImage.getAdapter().getItemCount())
                .multi().start(this, requestCode);
    }

    @Override
    public void uploadImage(String communityId, List<String> lstPath) {
        // On success the server's reply is handed to presenter.doSend, which leads to the publish
        // step; on any failure nothing is published.
        addRequest(new ServiceRequests()
                .uploadIncidentFiles(communityId, lstPath), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object obj) {
                super.onSuccess(isSuccess, obj);
                if (isSuccess) {
                    presenter.doSend(obj.toString());
                } else {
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
    public void onImageClick(String url) {
    }

    @Override
    public void onImageDelClick(String url) {
        presenter.removeImage(url);
    }

    @Override
    public void onAddImageClick() {
        // The keyboard is hidden first so that it does not sit over the bottom popup.
        DensityUtils.hideSoftInput(this);
        presenter.showImagePicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodes.CODE_F001:
                if (resultCode == RESULT_OK) {
                    // The decode, rotate and save steps run inside run(...), and the new path
                    // reaches presenter.addImage through post(...).
                    run(() -> {
                        Bitmap centerCrop = BitmapUtils.decodeFile(StoragePaths.getFileDir() +
                                File.separator + "image.jpg");
                        // Each saved photo gets a unique name in the camera folder: the current
                        // time as yyyyMMddHHmmss, then five random characters, then ".jpg", so the
                        // shared temp file can be overwritten safely.
                        String path = StoragePaths.getCameraDir() + DateUtils.getCurrentTime("yyyyMMddHHmmss")
                                + DateUtils.getRandomString(5) + ".jpg";

                        // The rotation angle is read from the temporary file's own orientation
                        // data, so a photo taken in portrait is saved upright.
                        Bitmap bitmap = BitmapUtils.rotateBitmap(BitmapUtils.readPictureDegree(StoragePaths.getFileDir() +
                                File.separator + "image.jpg"), centerCrop);

                        // If saving fails, the user is asked to retry and no path is added.
                        if (!ImageUtils.saveBitmap(path, bitmap)) {
                            showMsg("图片保存失败,请重试");
                            return;
                        }

                        // The bitmap is recycled once saved, since only its file path is kept.
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }

                        post(() -> {
                            presenter.addImage(path);
                        });
                    });
                }
                break;
            case RequestCodes.CODE_F002:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The selector returns the chosen paths under "select_result"; a null or
                        // empty list is reported as a read failure.
                        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                        if (CommonUtils.isListEmpty(paths)) {
                            showMsg("图片读取失败,请重试(路径不存在)");
                        } else {
                            // The progress view wraps presenter.addImages, which is called
                            // synchronously here.
                            setProgressVisible(true);
                            presenter.addImages(paths);
                            setProgressVisible(false);
                        }
                    }
                }


                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String getCityName = data.getStringExtra("City");
                        // A blank city name is ignored, so the previous value in tvCity stays.
                        if (!CommonUtils.isBlank(getCityName)) {
                            setTvCity(getCityName);
                        }
                    }
                }
                break;
        }
    }
}
