/*
 * Screen for submitting a report about an item. It reads the target id, user id, report type name,
 * report type and type from the launching Intent, then builds a presenter that calls back into it
 * to set up the title, listeners and image grid. Pictures come from the camera or a multi-image
 * picker and are rewritten as new JPEG files under the camera directory. Those paths go to the
 * presenter, which keeps the list and pushes it back through setImageList. Submitting takes two
 * requests: uploadImage sends the files and its result string reaches presenter.onImagesUploaded,
 * which calls submitContent to save the report, and a successful save finishes the activity.
 */
package thwy.cust.android.ui.AccuseCommit;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;
import java.util.List;

import app.image.ImageGridAdapter;

import app.databinding2.ActivityAccuseCommitBinding;
import app.databinding2.PopSelectCameraBinding;

import me.nereo.multi_image_selector.MultiImageSelector;

import storage.RequestCodes;
import storage.StoragePaths;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ImageUtils;

/**
 * 用户举报提交
 */
public class AccuseCommitActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener, AccuseCommitContract.AccuseCommitView {

    private ActivityAccuseCommitBinding binding;
    /**
     * Created on the first call to showImageSelectMethodView and reused after that.
     */
    private PopupWindow imagePopup;
    private ImageGridAdapter imageAdapter;
    private final int defaultMode = 1;
    private AccuseCommitContract.AccuseCommitPresenter presenter;

    /**
     * These values come from the Intent in initData and go to the presenter unchanged on every
     * submit.
     */
    private String infoId;
    private int type, reportType;
    private String reportTypeName, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding has to exist before initData, because presenter.init calls back into methods
        // that use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accuse_commit);
        initData();
    }

    private void initData() {
        infoId = getIntent().getStringExtra("InfoID");
        userId = getIntent().getStringExtra("userId");
        reportTypeName = getIntent().getStringExtra("reportTypeName");
        // A missing reportType or Type extra defaults to 0.
        reportType = getIntent().getIntExtra("reportType", 0);
        type = getIntent().getIntExtra("Type", 0);
        // presenter.init calls intiTitle, initListener and initRecyclerView in that order, so
        // imageAdapter exists before any image can be added.
        presenter = new AccuseCommitPresenterImpl(this);
        presenter.init();
        binding.tvReportType.setText(reportTypeName);
    }

    @Override
    public void intiTitle() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // The back icon is sized to 20dp square, converted to pixels for this screen's density.
        drawable.setBounds(0, 0, (int) DensityUtils.dipToPx(this, 20.0F), (int) DensityUtils.dipToPx(this, 20.0F));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
        binding.tvTitle.setText("用户举报");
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
                // The reason is trimmed first, so a reason of only spaces counts as blank and the
                // presenter rejects it with a prompt.
                presenter.validateAndUpload(infoId, type, userId, reportType, binding.etContent.getText().toString().trim());
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only updates the counter label, for example "12/200" after 12 characters;
                // it does not cut the text.
                binding.tvCount.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initRecyclerView() {
        imageAdapter = new ImageGridAdapter(AccuseCommitActivity.this);
        // The grid has four columns, and the adapter is told to accept at most three images.
        imageAdapter.setMaxCount(3);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.rvImages.setLayoutManager(manager);
        binding.rvImages.setHasFixedSize(true);
        binding.rvImages.setItemAnimator(new DefaultItemAnimator());
        binding.rvImages.setNestedScrollingEnabled(false);
        binding.rvImages.setAdapter(imageAdapter);
        imageAdapter.addListener(this);
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void uploadImage(final String commId, List<String> paths) {
        // The community id comes from the presenter and the type from the Intent. On success the
        // response object's string form is passed on as the image value for the report; when
        // isSuccess is false, the same string is shown as the message.
        addRequest(new ServiceRequests().uploadBbsFiles(commId, type, paths), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object obj) {
                super.onSuccess(isSuccess, obj);
                if (isSuccess) {
                    presenter.onImagesUploaded(obj.toString());
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean netWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                // The progress indicator stays visible from request start to finish, on success or
                // failure alike.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage("还没有添加图片，确定继续提交？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming skips the upload and submits the report with an empty image
                        // value.
                        presenter.onImagesUploaded("");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void submitContent(String infoId, int type, String userId, int reportType, String reportContent, String images) {
        // On success the presenter shows a confirmation and closes the screen; otherwise the
        // response text or failure message is shown.
        addRequest(new ServiceRequests().saveReport(infoId, type, userId, reportType, reportContent, images), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object obj) {
                super.onSuccess(isSuccess, obj);
                if (isSuccess) {
                    presenter.onSubmitSuccess(obj.toString());
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean netWorkError, String msg) {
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
    public void showImageSelectMethodView() {
        // A new binding is inflated on every call.
        PopSelectCameraBinding bd = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_camera, null, false);

        // The popup window is built only once, and its dismiss listener resets the window alpha to
        // 1.0.
        if (imagePopup == null) {
            imagePopup = new PopupWindow(bd.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imagePopup.setFocusable(true);
            imagePopup.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
            // 设置动画
            imagePopup.setAnimationStyle(R.style.pop_anim_style);
        }
        // Dims the activity to half opacity while the popup is open.
        setBackgroundAlpha(0.5f);
        bd.btnCamera.setOnClickListener(v -> {
            imagePopup.dismiss();
            setBackgroundAlpha(1.0f);
            presenter.openCamera(RequestCodes.CODE_F001);
        });
        bd.btnAlbum.setOnClickListener(v -> {
            imagePopup.dismiss();
            setBackgroundAlpha(1.0f);
            presenter.openGallery(RequestCodes.CODE_F002);
        });

        bd.btnCancel.setOnClickListener(v -> {
            imagePopup.dismiss();
            setBackgroundAlpha(1.0f);
        });
        // Anchored to the root of the decor view, so the popup slides in at the bottom of the
        // screen.
        imagePopup.showAtLocation(AccuseCommitActivity.this.getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void toCameraView(int requestCode) {
        // On Android M and later, storage permission must already be granted; without it the user
        // is told to grant it in settings, and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限，提示用户打开权限
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
                return;
            }
            // Camera permission is requested with request code 1, and onRequestPermissionsResult
            // launches the camera once it is granted.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //申请权限:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                return;
            } else {
                //有权限
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full photo to the fixed file image.jpg in the file
                // directory, replaced on each capture; onActivityResult reads it back from that
                // same path.
                Uri uri = Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, requestCode);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);
        }
    }




    @Override
    public void toSelectView(int requestCode) {
        // The picker limit is 4 minus the adapter's current item count, so an adapter reporting 1
        // item allows 3 more picks. The in-picker camera is hidden because the popup already
        // offers a camera option.
        MultiImageSelector.create()
                .showCamera(false)
                .count(4 - binding.rvImages.getAdapter().getItemCount())
                .multi()
                .start(this, requestCode);
    }

    @Override
    public void setImageList(List<String> paths) {
        // The adapter receives the presenter's own list.
        imageAdapter.setImagePaths(paths);
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Removal goes through the presenter, which updates both of its lists and then refreshes the
     * grid.
     */
    @Override
    public void onImageDelClick(String imgPath) {
        presenter.removeImage(imgPath);
    }

    @Override
    public void onAddImageClick() {
        presenter.onAddImageClick();
    }


    @Override
    public void onImageClick(String imgUrl) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two codes are the ones passed from the popup's camera and album buttons.
        switch (requestCode) {
            case RequestCodes.CODE_F001:
                if (resultCode == RESULT_OK) {
                    // Decoding and saving the captured photo runs on a new thread, and the
                    // resulting path is handed to the presenter through post.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.getFileDir() + File.separator + "image.jpg");
                            // The new name is a yyyyMMddHHmmss timestamp followed by a
                            // five-character random suffix and .jpg, so repeated captures do not
                            // overwrite each other.
                            String photoPath = StoragePaths.getCameraDir() + DateUtils.format("yyyyMMddHHmmss") + DateUtils.randomSuffix(5) + ".jpg";
                            if (!ImageUtils.saveBitmap(photoPath, bitmap)) {
                                showMsg("图片保存失败,请重试");
                                // When saving fails the method returns and no image is added.
                                return;
                            }
                            // The decoded bitmap is recycled once it has been written, since only
                            // the saved file is kept.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.addImage(photoPath);
                                }
                            });
                        }
                    }).start();
                }
                break;
            case RequestCodes.CODE_F002:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns the chosen file paths under the key select_result.
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    // Only the first path is checked for a blank value; an empty or missing list
                    // stops here with a message.
                    if (CommonUtils.isEmptyList(paths) || CommonUtils.isBlank(paths.get(0))) {
                        showMsg("图片读取失败,请重试(路径不存在)");
                        return;
                    }
                    if (!CommonUtils.isEmptyList(paths)) {
                        // Each picked file is decoded and written to a new file in the camera
                        // directory, leaving the original untouched. One
                        // failure returns before any image is added to the presenter.
                        for (int i = 0; i < paths.size(); i++) {
                            File imgFile = new File(paths.get(i));
                            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            String copyPath = StoragePaths.getCameraDir() + DateUtils.format("yyyyMMddHHmmss") + DateUtils.randomSuffix(5) + ".jpg";
                            if (!ImageUtils.saveBitmap(copyPath, bitmap)) {
                                showMsg("图片保存失败,请重试");
                                return;
                            }
                            // Each entry is replaced in place, so the presenter receives the new
                            // copies and not the picked originals.
                            paths.set(i, copyPath);
                        }
                    }
                    setProgressVisible(true);
                    presenter.addImages(paths);
                    setProgressVisible(false);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the camera permission request in toCameraView. Only the first result is
        // read, since only one permission is requested.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意权限,执行我们的操作
                //有权限
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Launches the camera with CODE_F001 directly, whatever request code toCameraView
                // was given.
                startActivityForResult(intent, RequestCodes.CODE_F001);
            } else {
                //用户拒绝权限,提示用户
                showMsg("取消授权");
            }
        }
    }
}
