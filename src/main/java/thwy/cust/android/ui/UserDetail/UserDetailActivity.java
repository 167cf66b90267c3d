/*
 * Shows and edits the user's profile: avatar, name, sex, email and mobile. onCreate builds the
 * component, injects the API service, gets the presenter and asks it to load the user; the
 * presenter then calls the View2 methods here to fill views, open dialogs and pages, and send
 * requests. A new avatar goes through a chain: pick a source, take or select a photo, copy it to a
 * uniquely named file, crop it in ClipHeadActivity, then upload the cropped path. Network calls go
 * through addRequest with observers that show progress while running and report errors through
 * showMsg.
 */
package thwy.cust.android.ui.UserDetail;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import storage.RequestCodes;
import storage.StoragePaths;

import app.databinding2.ActivityUserDetailBinding;
import app.databinding2.DialogSelectBinding;
import app.databinding2.DialogSexBinding;

import me.nereo.multi_image_selector.MultiImageSelector;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Clip.ClipHeadActivity;
import thwy.cust.android.ui.Regist.RegisterActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.CustomDialogBuilder;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ImageUtils;

/**
 * 个人信息Activity
 */

public class UserDetailActivity extends BaseActivity implements UserDetailContract.View2 {


    /**
     * Filled by component.inject in onCreate; it stays null until that call, and every request
     * method here dereferences it.
     */
    @Inject
    protected ServiceRequests apiService;
    private final int mode = 1;
    /**
     * Set from component.presenter() in onCreate; every listener and observer in this class calls
     * through it.
     */
    private UserDetailContract.Presenter presenter;
    private ActivityUserDetailBinding binding;
    /**
     * The name dialog made by showDialog; its buttons dismiss this field, so a later showDialog
     * call replaces what they close.
     */
    private AlertDialog dialog;
    /**
     * Shared by showImageSelectMethodView and showDialogSex; click handlers read the field when
     * clicked, so they dismiss whichever of the two was opened last.
     */
    private Dialog sexDialog;

    private View view;
    private PopupWindow popupWindow;
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // Must come first, since the listener and drawable setup and every setter here go through
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail);
        // inject fills apiService, which the request methods need, so it runs before the presenter
        // is created and asked to load the user.
        UserDetailComponent component = DaggerUserDetailComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .presenterModule(new UserDetailModule(this))
                .build();
        component.inject(this);
        presenter = component.presenter();
        presenter.loadUserInfo();
    }

    @Override
    public void initTitleBar() {
        Drawable leftDraw = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // Bounds are set explicitly because setCompoundDrawables draws nothing for a drawable
        // without bounds; the back icon becomes a square 20dp on each side.
        leftDraw.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvTitleBack.setCompoundDrawables(leftDraw, null, null, null);
    }

    @Override
    public void initListener() {

        // The back arrow only finishes the activity, the same as the back key handled in
        // onKeyDown.
        binding.tvTitleBack.setOnClickListener(v -> finish());

        // Row clicks route to the presenter; the user name row passes 1 and the email row 3 to
        // openEditPage. The delete-account row asks for confirmation first, and only its positive
        // button calls openDeleteAccount, while the negative button has a null listener and just
        // closes.
        binding.itemRegister.setOnClickListener(v -> presenter.showAvatarSourceDialog());
        //点击用户名
        binding.itemUsername.setOnClickListener(v -> presenter.openEditPage(1));
        //点击性别
        binding.itemSex.setOnClickListener(v -> presenter.requestSexDialog());
        //点击邮箱
        binding.itemEmail.setOnClickListener(v -> presenter.openEditPage(3));
        //处理缓存
        binding.itemClean.setOnClickListener(view -> presenter.openChangePassword());
        //注销账户
        binding.itemDeleteAccount.setOnClickListener(view -> new CustomDialogBuilder(this)
                .builder()
                .prepare()
                .setTitle("提示")
                .setMsg("注销后无法登录和使用App功能，是否确认注销账号？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", view1 -> presenter.openDeleteAccount())
                .show());
    }

    @Override
    public void initDrawable() {

        Drawable rightDraw = ContextCompat.getDrawable(this, R.mipmap.title_back_gray_right);
        rightDraw.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        // A single drawable instance with its bounds set once is shared by all five text views.
        binding.tvRegister.setCompoundDrawables(null, null, rightDraw, null);
        binding.tvUsername.setCompoundDrawables(null, null, rightDraw, null);
        binding.tvSex.setCompoundDrawables(null, null, rightDraw, null);
        binding.tvEmail.setCompoundDrawables(null, null, rightDraw, null);
        binding.tvMobile.setCompoundDrawables(null, null, rightDraw, null);
    }

    /**
     * 加载个人信息
     */
    @Override
    public void initUserInfo(String mobile) {
        // Requests the profile for the given mobile; on a true success flag the raw data string
        // goes to the presenter to parse, otherwise the data itself is shown as the message.
        // onStart and onFinish show and hide the progress indicator around the call.
        addRequest(apiService.getUserInfo(mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    presenter.applyUserInfo(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                // Transport or parsing failures arrive here with a ready message; progress is
                // still cleared in onFinish.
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
    public void setCivheadErro(int mipmap) {
        // Loads a drawable resource id; if it fails Picasso falls back to the default head image.
        Picasso.with(this).load(mipmap).error(R.mipmap.my_head).into(binding.civHead);
    }

    @Override
    public void setCivhead(String str) {
        // The string is loaded by Picasso as a URL or path; on load failure the default head image
        // is shown instead.
        Picasso.with(this).load(str).error(R.mipmap.my_head).into(binding.civHead);
    }

    @Override
    public void setTvUsernameText(String userName) {
        binding.tvUsername.setText(userName);
    }

    @Override
    public void setTvSexText(String userSex) {
        binding.tvSex.setText(userSex);
    }

    @Override
    public void setTvEmailText(String email) {
        binding.tvEmail.setText(email);
    }

    @Override
    public void setTvMobileText(String mobile) {
        binding.tvMobile.setText(mobile);
    }

    @Override
    public void showImageSelectMethodView() {
        // Reuses the sex dialog layout as a two-choice sheet: the first row becomes take photo
        // with CODE_F001 and the second choose from album with CODE_F002, the codes
        // onActivityResult later switches on.
        sexDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        DialogSexBinding dialogSexBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_sex, null, false);
        dialogSexBinding.manText.setText("拍照");
        dialogSexBinding.girlText.setText("从相册选择");
        dialogSexBinding.manText.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        dialogSexBinding.girlText.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        dialogSexBinding.manText.setOnClickListener(v -> {
            presenter.takePhoto(RequestCodes.CODE_F001);
            sexDialog.dismiss();
        });
        dialogSexBinding.girlText.setOnClickListener(v -> {
            presenter.selectPhoto(RequestCodes.CODE_F002);
            sexDialog.dismiss();
        });
        dialogSexBinding.removeText.setOnClickListener(v -> sexDialog.dismiss());
        sexDialog.setContentView(dialogSexBinding.getRoot());
        Window window = sexDialog.getWindow();
        // Anchors the sheet at the bottom of the screen, lifted 20 pixels by layoutParams.y, which
        // counts from the bottom edge under bottom gravity.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;
        window.setAttributes(layoutParams);
        sexDialog.show();
    }

    /**
     * 调用相机
     */
    @Override
    public void toCameraView(int requestCode) {
        // From API 23 on, runtime permissions are checked: without storage write permission it
        // stops with a message and requests nothing; without camera permission it requests it
        // under code 1, and the capture is started from onRequestPermissionsResult instead.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
            } else {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to a fixed image.jpg in the file dir, which
                    // onActivityResult reads back, so each capture overwrites the previous one.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
                    startActivityForResult(intent, requestCode);
                }

            }

        } else { //6.0以前默认通过权限
            // Below API 23 permissions come with installation, so the capture starts directly.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 请求访问相机权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 1, the camera request from toCameraView, is handled; an empty result array
        // leaves the screen unchanged.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // The requestCode given to toCameraView is not kept across the permission
                        // request, so this capture always uses CODE_F001.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
                        // 使用相机的请求码，以便在onActivityResult中处理拍照结果
                        startActivityForResult(intent, RequestCodes.CODE_F001);
                    } else {
                        showMsg("取消授权");
                    }
                }
                break;
        }
    }

    @Override
    public void toSelectView(int requestCode) {
        // Opens the picker for a single image with its camera entry hidden; the chosen path
        // returns in onActivityResult under the select_result extra.
        MultiImageSelector.create()
                .showCamera(false)
                .count(1)
                .single()
                .start(this, requestCode);
    }

    /**
     * 上传头像
     */
    @Override
    public void upLoadFile(String communityId, String mobile, String photo) {
        // On success the response data is handed to showAvatar as the new avatar URL. On a
        // false flag it is shown as the message.
        addRequest(apiService.saveOwnerPhoto(communityId, mobile, photo), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    showMsg("上传成功");
                    presenter.showAvatar(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                // Failures show the observer's message; the avatar is left unchanged and progress
                // is cleared in onFinish.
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

    /**
     * 用户名弹出框
     */
    @Override
    public void showDialog(String type) {
        // A new builder and dialog are made on every call; type serves as both the label text and
        // the input hint.
        dialogBuilder = new AlertDialog.Builder(this);
        final DialogSelectBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_select, null, false);
        dialogBinding.stateText.setText(type);
        dialogBinding.contentEdit.setHint(type);
        dialogBuilder.setView(dialogBinding.getRoot());
        dialog = dialogBuilder.create();
        dialogBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text, empty included, goes to changeName, so any check on it is up to
                // the presenter.
                presenter.changeName(dialogBinding.contentEdit.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 上传个人信息
     */
    @Override
    public void setUserName(String mobile, String nickname, int sex, String email) {
        // On success the server's message is shown and the presenter is asked to refresh via
        // refreshUserInfo; on a false flag the data is shown as the message.
        addRequest(apiService.saveUserInfo(mobile, nickname, sex, email), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    showMsg(data.toString());
                    presenter.refreshUserInfo();
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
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

    /**
     * 性别弹出框
     */
    @Override
    public void showDialogSex() {
        sexDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        DialogSexBinding dialogSexBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_sex, null, false);
        dialogSexBinding.manText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sex is sent as 0 for the first row and 1 for the second.
                presenter.changeSex(0);
                sexDialog.dismiss();
            }
        });
        dialogSexBinding.girlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changeSex(1);
                sexDialog.dismiss();
            }
        });
        dialogSexBinding.removeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexDialog.dismiss();
            }
        });
        sexDialog.setContentView(dialogSexBinding.getRoot());
        Window window = sexDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;
        window.setAttributes(layoutParams);
        sexDialog.show();
    }

    @Override
    public void toRegisterActivity() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses RegisterActivity if it is already on top of the stack instead of
        // stacking another copy; the value 3 is passed under param_forget_password.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, RegisterActivity.class);
        intent.putExtra("param_forget_password", 3);
        startActivity(intent);
    }

    @Override
    public void toClipHeadActivity(String imageString) {
        Intent intent = new Intent();
        intent.setClass(this, ClipHeadActivity.class);
        // Request code 4 matches the crop case in onActivityResult; the image path goes as
        // filePath, with type 1 and side_length 200.
        intent.putExtra("filePath", imageString);
        intent.putExtra("type", 1);
        intent.putExtra("side_length", 200);
        startActivityForResult(intent, 4);
    }

    @Override
    public void toCleanActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, CleanActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the activity and consumes the event; other keys and actions
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three results feed the avatar chain: CODE_F001 from the camera, CODE_F002 from the album
        // and 4 from cropping. Results other than RESULT_OK, and unknown codes, are ignored.
        switch (requestCode) {
            case RequestCodes.CODE_F001://相机
                if (resultCode == RESULT_OK) {
                    run(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding and re-saving run inside run(...); the copy gets a unique
                            // name from a 14-digit yyyyMMddHHmmss timestamp plus five random
                            // characters and .jpg in the camera dir.
                            Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.getFileDir() + File.separator + "image.jpg");
                            String picPath = StoragePaths.getCameraDir() + DateUtils.getCurrentTime("yyyyMMddHHmmss") + DateUtils.getRandomString(5) + ".jpg";
                            if (ImageUtils.saveBitmap(picPath, bitmap)) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // The bitmap is recycled only after saving succeeded; on
                                    // failure a message is shown and the crop step never starts.
                                    bitmap.recycle();
                                }
                                // cropAvatar is handed back through post(...) once the saved copy
                                // exists on disk.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.cropAvatar(picPath);//裁剪头像
                                    }
                                });
                            } else {
                                showMsg("图片保存失败,请重试");
                            }
                        }
                    });
                }
                break;
            case RequestCodes.CODE_F002://图库
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The picker returns a list and only its first entry is used; an empty
                        // list or a blank first path stops with a message.
                        List<String> filePathList = data.getStringArrayListExtra("select_result");
                        if (CommonUtils.isListEmpty(filePathList) || CommonUtils.isBlank(filePathList.get(0))) {
                            showMsg("图片读取失败,请重试(路径不存在)");
                        } else {
                            File file = new File(filePathList.get(0));
                            // A path that no longer points at a file is rejected before any
                            // decoding.
                            if (!file.exists()) {
                                showMsg("图片读取失败,请重试(文件不存在)");
                            } else {
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same copy-then-crop steps as the camera case, starting
                                        // from the chosen file instead of image.jpg.
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                        String picPath = StoragePaths.getCameraDir() + DateUtils.getCurrentTime("yyyyMMddHHmmss") + DateUtils.getRandomString(5) + ".jpg";
                                        if (ImageUtils.saveBitmap(picPath, bitmap)) {
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    presenter.cropAvatar(picPath);//裁剪头像
                                                }
                                            });
                                        } else {
                                            showMsg("图片保存失败,请重试");
                                        }
                                    }
                                });
                            }
                        }

                    }
                }
                break;
            // Code 4 is the crop screen started by toClipHeadActivity.
            case 4://裁剪
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The crop result arrives as a path string and is uploaded; the upload's
                        // success hands the new avatar URL to showAvatar. A null data intent
                        // is ignored.
                        String fileStr = data.getStringExtra("fileStr");
                        // A fresh UserModel reads the stored community and user; when either is
                        // missing an empty string is sent in its place rather than stopping the
                        // upload.
                        UserModel userModel = new UserModel();
                        CommunityBean community = userModel.loadCommunity();
                        UserBean user = userModel.loadUserBean();
                        upLoadFile(community == null ? "" : community.getId(), user == null ? "" : user.getMobile(), fileStr);
                    }
                }
                break;
        }
    }
}
