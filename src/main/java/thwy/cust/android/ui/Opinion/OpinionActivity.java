/*
 * Lets the user write feedback, attach images from the camera or the gallery, and submit both. In
 * onCreate the activity gets its presenter from OpinionComponent, with itself passed in as the
 * View2. The presenter then drives the screen through the View2 methods here: showing the picker,
 * opening the camera or gallery, updating the image grid, uploading and submitting. Outcomes flow
 * back through appendImage, onUploadSucceeded and onSubmitSucceeded. Every picked image is decoded
 * and saved again as a new JPEG in the camera directory, and only that new path is handed to the
 * presenter.
 */
package thwy.cust.android.ui.Opinion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.databinding2.ActivityOpinionBinding;
import app.databinding2.PopSelectCameraBinding;

import app.image.ImageGridAdapter;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import storage.RequestCodes;
import storage.StoragePaths;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ImageUtils;

/**
 * 意见反馈页面
 */

public class OpinionActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener,OpinionContract.View2 {

    private ActivityOpinionBinding binding;
    private ImageGridAdapter imageAdapter;

    private OpinionContract.Presenter presenter;

    private PopupWindow popupWindow;

    /**
     * Matched in onRequestPermissionsResult to tell the camera permission request apart from
     * others.
     */
    private final int permissionRequestCode = 1;

    //DI框架注入
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_opinion);
        // build throws unless all three modules are set; OpinionModule wraps this activity as the
        // View2 the presenter is built with.
        OpinionComponent component = DaggerOpinionComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .opinionModule(new OpinionModule(this))
                .build();
        component.inject(this);
        presenter = component.getPresenter();
        presenter.start();
    }

    @Override
    public void initActionBar() {

        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        drawableLeft.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(drawableLeft, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so content of only spaces reaches the presenter as an
                // empty string.
                presenter.submitOpinion(binding.etContent.getText().toString().trim());
            }
        });
    }

    @Override
    public void onImageDelClick(String path) {
        presenter.removeImage(path);
    }

    @Override
    public void onImageClick(String path) {

    }

    @Override
    public void onAddImageClick() {
        presenter.addImage();
    }

    @Override
    public void initRecycleView() {
        imageAdapter = new ImageGridAdapter(this);
        // A limit of 4 with 4 grid columns lets every attached image fit in one row.
        imageAdapter.setMaxCount(4);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.rvImage.setLayoutManager(layoutManager);
        binding.rvImage.setHasFixedSize(true);
        binding.rvImage.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        binding.rvImage.setNestedScrollingEnabled(false);
        binding.rvImage.setAdapter(imageAdapter);
        imageAdapter.addListener(this);
    }

    @Override
    public void showImageSelectMethodView() {
        PopSelectCameraBinding popBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.pop_select_camera, null, false);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Any dismissal, including a tap outside the focusable popup or back, restores full
            // opacity.
            popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }
        // The screen is dimmed to half opacity while the popup shows; each button and the dismiss
        // listener set it back to 1.
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        popBinding.btnCamera.setOnClickListener(view -> {
            popupWindow.dismiss();
            setBackgroundAlpha(1f);
            // Camera uses CODE_F001 and album uses CODE_F002; onActivityResult tells the two
            // results apart by these codes.
            presenter.requestCapture(RequestCodes.CODE_F001);
        });
        popBinding.btnAlbum.setOnClickListener(view -> {
            popupWindow.dismiss();
            setBackgroundAlpha(1f);
            presenter.requestSelect(RequestCodes.CODE_F002);
        });
        popBinding.btnCancel.setOnClickListener(view -> {
            popupWindow.dismiss();
            setBackgroundAlpha(1f);
        });
        popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void toCameraView(int requestCameraType) {

        // Runtime permissions apply from Android M. If storage is not granted, only a message is
        // shown and nothing is requested. If camera is missing, it is requested and capture
        // continues in onRequestPermissionsResult. With both granted, capture starts here. Below
        // M, capture starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
            } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, permissionRequestCode);

            } else {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to the fixed image.jpg in the file directory, which the
                // CODE_F001 branch of onActivityResult reads back; each capture overwrites the
                // last.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
                startActivityForResult(intent, requestCameraType);
            }

        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
            startActivityForResult(intent, requestCameraType);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is checked, since only the camera permission was requested. On
        // grant, capture starts with CODE_F001 rather than the code first passed to toCameraView.
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
                startActivityForResult(intent, RequestCodes.CODE_F001);
            } else {
                showMsg("取消授权");
            }
        }
    }

    @Override
    public void toSelectView(int requestCameraType) {
        // Single pick of one image with no camera tile; the chosen path comes back under
        // select_result in onActivityResult.
        MultiImageSelector.create()
                .showCamera(false)
                .count(1)
                .single()
                .start(this, requestCameraType);
    }

    @Override
    public void setImageList(List<String> imageList) {
        imageAdapter.setImagePaths(imageList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodes.CODE_F001:
                // A cancelled or failed capture returns without touching the image list.
                if (resultCode != RESULT_OK) return;
                run(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.getFileDir() + File.separator + "image.jpg");
                        // The new name is the camera directory plus a timestamp to the second and
                        // DateUtils.randomDigits(5), so repeat saves do not reuse the fixed
                        // capture name.
                        String fileName = StoragePaths.getCameraDir() + DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.randomDigits(5) + ".jpg";
                        // On a failed save, a message is shown and the presenter is not told, so
                        // no entry is added for this image.
                        if (!ImageUtils.saveBitmap(fileName, bitmap)) {
                            showMsg("图片保存失败,请重试");
                            return;
                        }
                        // The decoded copy is only needed for the save, so its pixel memory is
                        // freed straight away.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        // appendImage is called through post rather than directly from the
                        // Runnable given to run.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.appendImage(fileName);
                            }
                        });
                    }
                });
                break;
            case RequestCodes.CODE_F002:
                // Gallery results carry their paths in data, so a null intent is ignored as well
                // as a non-OK result.
                if (resultCode != RESULT_OK || data == null) return;
                List<String> images = data.getStringArrayListExtra("select_result");
                // Fails on an empty list or a blank first path, and on a path whose file no longer
                // exists, before any decoding starts.
                if (CommonUtils.isListEmpty(images) || CommonUtils.isBlank(images.get(0))) {
                    showMsg("图片读取失败,请重试(路径不存在)");
                    return;
                }
                File pickerFile = new File(images.get(0));
                if (!pickerFile.exists()) {
                    showMsg("图片读取失败,请重试(文件不存在)");
                    return;
                }
                // Progress is shown before the copy and hidden on both the failure and the success
                // path.
                setProgressVisible(true);
                run(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeFile(pickerFile.getAbsolutePath());
                        String fileName = StoragePaths.getCameraDir() +  DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.randomDigits(5) + ".jpg";
                        if (!ImageUtils.saveBitmap(fileName, bitmap)) {
                            setProgressVisible(false);
                            showMsg("图片保存失败,请重试");
                            return;
                        }
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        setProgressVisible(false);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.appendImage(fileName);
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void submit(String userId, String communityId, String consultContent, String custId, String images, String roomId) {
        // When isSuccess is true, data's text goes to onSubmitSucceeded. Otherwise it is shown as
        // a message, and the presenter is not told. The progress indicator covers the request from
        // onStart to onFinish.
        addRequest(new ServiceRequests().submitUserProposal(userId,communityId,consultContent,custId,images,roomId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess){
                    presenter.onSubmitSucceeded(data.toString());
                }else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable error, boolean isNetwork, String message) {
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
    public void exit() {
        finish();
    }

    @Override
    public void uploadImage(String communityId, List<String> files) {
        Log.e("集合长度",files.size()+"");
        // Files are uploaded under the communityId passed in; the success text goes to
        // onUploadSucceeded.
        addRequest(new ServiceRequests().uploadIncidentFiles(communityId,files), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess){
                    presenter.onUploadSucceeded(data.toString());
                }else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable error, boolean isNetwork, String message) {
                // Network and other request errors only show the observer's message; the presenter
                // is not told, so it does not get an upload result.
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
