/*
 * Hosts the fault-report form and sends the finished report to the server. The form has a
 * description with a live count label, a house picker, a reservation time, contact fields and a
 * grid of attached images. The activity acts as the View half of an MVP pair: user events go to a
 * Dagger-built presenter, and the presenter calls back through RepairContract.View to update
 * widgets, open pickers or start requests. Each request goes through addRequest with a
 * BaseObserver that shows progress from onStart to onFinish. A true result goes to the presenter;
 * otherwise the reply text is shown. Images come from the camera, through a fixed temporary file
 * that is rotated and re-saved under its own name, or from a multi-image selector.
 */
package thwy.cust.android.ui.Repair;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import app.databinding2.ActivityRepairBinding;
import app.databinding2.PopSelectCameraBinding;
import app.image.ImageGridAdapter;

import dialog.OptionsDialogBuilder;

import me.nereo.multi_image_selector.MultiImageSelector;

import storage.RequestCodes;
import storage.StoragePaths;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Repair.RegionalBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ImageUtils;
import thwy.cust.android.view.DatePickDialogView;

/**
 * 故障报修
 */
public class RepairActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener, RepairContract.View {
    public static final String mType = "mType";
    /**
     * Built in onCreate from the Dagger component; every user event and every request result below
     * is forwarded to it.
     */
    private RepairContract.Presenter presenter;
    @Inject
    protected ServiceRequests service;

    private final int mode = 1;
    /**
     * Created on the first showImageSelectMethodView call and reused afterwards; its dismiss
     * listener restores full window brightness.
     */
    private PopupWindow popupWindow;
    /**
     * Assigned in initImageRecyclerView; setImageList relies on that having run first.
     */
    private ImageGridAdapter imageAdapter;
    private ActivityRepairBinding binding;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // binding is assigned before the presenter is built and given the Intent, because every
        // View method in this class reads binding and the presenter may call them from then on.
        binding=DataBindingUtil.setContentView(this, R.layout.activity_repair);
        presenter = DaggerComplaintComponent
                .builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .complaintModule(new RepairModule(this))
                .build().getRepairComponent();
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initTitleBar(String title) {
        binding.tvTitle.setText(title);
    }

    @Override
    public void initListener() {
        binding.btnBack.setOnClickListener(v -> finish());
        // After every change, including deletions and pastes, the whole current text is sent to
        // the presenter; the other two watcher callbacks are left empty.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onSearchTextChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The keyboard is closed before the presenter reacts, so nothing it opens next appears
        // under the keyboard.
        binding.tvHouse.setOnClickListener(v -> {
            closeSoft(binding.etContent);
            presenter.onHouseFieldClick();
        });

        binding.tvSelectTime.setOnClickListener(v -> {
            closeSoft();
            // The picker is given tvSelectTime and the pattern yyyy-MM-dd HH:mm:ss. The submit
            // button reads the time back from that same view's text, so whatever the picker writes
            // there is what gets submitted.
            new DatePickDialogView(this, false, 30L).dateTimePicKDialog(binding.tvSelectTime, true, true, "yyyy-MM-dd HH:mm:ss").show();
        });

        // No checking is done here; the raw, possibly empty text of the four fields goes straight
        // to the presenter.
        binding.btnSubmit.setOnClickListener((v) ->
                presenter.submitRepair(
                        binding.etContent.getText().toString(),
                        binding.tvSelectTime.getText().toString(),
                        binding.tvEtepair.getText().toString(),
                        binding.tvMobile.getText().toString()));
    }

    @Override
    public void setTvContentCountTextColor(@ColorRes int textColor) {
        // textColor is a colour resource id, resolved to an actual colour through ContextCompat.
        binding.tvContentCount.setTextColor(ContextCompat.getColor(this, textColor));
    }

    @Override
    public void setTvContentCountText(String countText) {
        binding.tvContentCount.setText(countText);
    }

    @Override
    public void initImageRecyclerView() {
        imageAdapter = new ImageGridAdapter(this);
        // Four images per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.rvImage.setLayoutManager(gridLayoutManager);
        binding.rvImage.setHasFixedSize(true);
        binding.rvImage.setItemAnimator(new DefaultItemAnimator());
        // Turned off so the grid does not consume nested scroll gestures.
        binding.rvImage.setNestedScrollingEnabled(false);
        binding.rvImage.setAdapter(imageAdapter);
        // Taps on images, their delete controls and the add tile come back to this activity
        // through the ImageActionListener methods below.
        imageAdapter.addListener(this);
    }

    @Override
    public void showImageSelectMethodView() {
        // A fresh binding is inflated on every call, and the three buttons below are wired on it.
        PopSelectCameraBinding popBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_camera, null, false);
        if (this.popupWindow == null) {
            // The window is built only once: width MATCH_PARENT (-1), height WRAP_CONTENT (-2),
            // and focusable so it receives input ahead of the activity.
            this.popupWindow = new PopupWindow(popBinding.getRoot(), -1, -2);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
            this.popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }
        // Dims the activity to half brightness while the popup shows; each button and the dismiss
        // listener set it back to 1.0.
        setBackgroundAlpha(0.5f);
        popBinding.btnCamera.setOnClickListener(v -> {
            this.popupWindow.dismiss();
            setBackgroundAlpha(1.0f);
            // The camera choice passes CODE_F001 to onImageSourceSelected and the album choice
            // passes CODE_F002 to onSelectSource; onActivityResult tells the two results apart by
            // these codes.
            presenter.onImageSourceSelected(RequestCodes.CODE_F001);
        });
        popBinding.btnAlbum.setOnClickListener(v -> {
            this.popupWindow.dismiss();
            setBackgroundAlpha(1.0f);
            presenter.onSelectSource(RequestCodes.CODE_F002);
        });
        popBinding.btnCancel.setOnClickListener(v -> {
            this.popupWindow.dismiss();
            setBackgroundAlpha(1.0f);
        });
        // 80 is Gravity.BOTTOM, so the popup is anchored to the bottom of the decor view.
        this.popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), 80, 0, 0);
    }

    /**
     * The photo is written to image.jpg in StoragePaths.getFileDir(). Under CODE_F001,
     * onActivityResult reads that same fixed path back, so each capture overwrites the previous
     * temporary file.
     */
    @Override
    public void toCameraView(int requestCode) {
        // From API 23 the permissions are checked first; below it they were granted at install.
        if (Build.VERSION.SDK_INT >= 23){
            // When storage access is missing, only a message is shown; that permission is not
            // requested here.
            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED)){
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
            }else {
                if (!(checkSelfPermission(Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED)){
                    // Request code 1 links this request to the case 1 branch of
                    // onRequestPermissionsResult. On a grant, that branch starts the camera with
                    // CODE_F001 rather than with this method's requestCode.
                    requestPermissions(new String[]{Manifest.permission.CAMERA},1);
                }else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri imageUri = Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, requestCode);
                }
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void toSelectView(int requestCode) {
        // The selector's own camera tile is off because the popup offers the camera separately.
        // Its limit is 10 minus the adapter's current item count: with 3 items shown, at most 7
        // more can be picked.
        MultiImageSelector.create()
                .showCamera(false)
                .count(10 - binding.rvImage.getAdapter().getItemCount())
                .multi()
                .start(RepairActivity.this, requestCode);
    }

    @Override
    public void setImageList(List<String> imagePaths) {
        imageAdapter.setImagePaths(imagePaths);
    }

    @Override
    public void loadBoundRooms(String communityId, String userId, String mobile) {
        // Only when result is true is the response handed to the presenter; otherwise its text is
        // shown as a message.
        addRequest(new ServiceRequests().getBindingRoomList(communityId, userId, mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result) {
                    // The raw reply is handed on as a string for the presenter to interpret.
                    presenter.onHouseResult(data.toString());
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
                // The progress indicator stays visible for the whole request and is hidden again
                // in onFinish.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showDialog(List<HousesBean> houses) {
        // Houses are listed by their CommName field with RoomSign as the sub-name, single choice;
        // the pick still reaches the presenter as a list.
        OptionsDialogBuilder.with(this).setData(houses).setNameField("CommName").setSubNameField("RoomSign").setMultiChoice(false).setOnSelectListener((selected) -> {
            presenter.onHouseSelected(selected);
        }).build().show();
    }

    @Override
    public void getRegional() {
        addRequest(ServiceRequests.getIncidentRegional(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    // An anonymous TypeToken subclass keeps the generic List<RegionalBean> type
                    // that erasure would otherwise lose, so Gson builds RegionalBean elements
                    // instead of plain maps.
                    Type regionsType = new TypeToken<List<RegionalBean>>() {
                    }.getType();
                    List<RegionalBean> regions = new Gson().fromJson(data, regionsType);
                    presenter.onRegionalLoaded(regions);
                } else {
                    showMsg(data);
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

    @Override
    public void toRegionalDialog(List<RegionalBean> regions) {
        // Regions are labelled by their RegionalPlace field, single choice, and the pick is
        // delivered as a list.
        OptionsDialogBuilder.with(this).setData(regions).setNameField("RegionalPlace").setMultiChoice(false).setOnSelectListener(selected -> {
            presenter.onRegionalSelected(selected);
        }).build().show();
    }

    @Override
    public void tvHouseText(String selectText) {
        binding.tvHouse.setText(selectText);
    }

    @Override
    public void uploadImage(String communityId, List<String> selectImagePaths) {
        // All selected paths go up in one request for the given community.
        addRequest(new ServiceRequests().uploadIncidentFiles(communityId, selectImagePaths), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                // The upload response reaches the presenter only when result is true.
                if (result) {
                    presenter.onImageUploaded(data.toString());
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

    @Override
    public void reportSubmit(String communityId, String custId, String content,
                             String roomId, String phone, String incidentImgs, String reserveDate, String incidentMan) {
        addRequest(new ServiceRequests().submitIncidentAccept(communityId, custId, content, roomId, phone, incidentImgs, reserveDate, incidentMan, 0), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                // The screen closes only when result is true. Otherwise the message is shown and
                // the form stays open for another try.
                if (result) {
                    showMsg(data.toString());
                    finish();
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
                // Disabling submit while the request is pending stops a second tap from sending a
                // duplicate report; onFinish enables it again.
                binding.btnSubmit.setEnabled(false);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.btnSubmit.setEnabled(true);
            }
        });
    }

    @Override
    public void getIncidentAccept(String communityId, String incidentPlace, String custId, String content,
                                  String roomId, String phone, String incidentMan, String regionalId,
                                  String incidentImgs, String reserveDate, String isTousu) {
        // Unlike reportSubmit, this variant also sends the incident place, the region id and the
        // isTousu value supplied by the presenter.
        addRequest(new ServiceRequests().submitIncidentAcceptRegional(communityId, incidentPlace, custId, content, roomId, phone, incidentMan, regionalId, incidentImgs, reserveDate, isTousu), new BaseObserver() {

            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                // The response text is shown in both cases; the screen closes only when result is
                // true.
                showMsg(data);
                if (result) {
                    finish();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
                // Same guard against double submission as in reportSubmit.
                binding.btnSubmit.setEnabled(false);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.btnSubmit.setEnabled(true);
            }
        });
    }

    @Override
    public void tvSelectTimeText(String s) {
        binding.tvSelectTime.setText(s);
    }

    @Override
    public void setTvEtepairText(String s) {
        binding.tvEtepair.setText(s);
    }

    @Override
    public void setTvMobileText(String s) {
        binding.tvMobile.setText(s);
    }

    @Override
    public void onImageDelClick(final String item) {
        // The adapter is not changed here; the deleted item is only forwarded to the presenter.
        presenter.onImageDeleted(item);
    }

    @Override
    public void onImageClick(String item) {
    }

    @Override
    public void onAddImageClick() {
        // Hides the keyboard before the image-source choice appears.
        DensityUtils.hideSoftInput(this);
        presenter.onAddImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 拍照返回
            case RequestCodes.CODE_F001:
                if (resultCode == Activity.RESULT_OK) {
                    // Decoding, rotating and saving are wrapped in run; the presenter learns of
                    // the new file through post.
                    run(() -> {
                        Bitmap bm = BitmapUtils.decodeFile(StoragePaths.getFileDir() + File.separator + "image.jpg");
                        // The new name is camera dir + yyyyMMddHHmmss timestamp +
                        // DateUtils.getRandomCode(5) + .jpg, so successive photos do not overwrite
                        // each other the way the temporary capture does.
                        String bigPath = StoragePaths.getCameraDir() + DateUtils.getNowTime("yyyyMMddHHmmss") + DateUtils.getRandomCode(5) + ".jpg";
                        // The image is rotated by the angle BitmapUtils.getRotation reads from the
                        // temporary file itself.
                        bm = BitmapUtils.rotate(BitmapUtils.getRotation(StoragePaths.getFileDir() + File.separator + "image.jpg"), bm);
                        boolean isSuccess = ImageUtils.saveBitmap(bigPath, bm);
                        if (!isSuccess) {
                            showMsg("图片保存失败,请重试");
                        } else {
                            // The bitmap is recycled only after a successful save; from then on
                            // the image is reached through bigPath.
                            if (!bm.isRecycled()) {
                                bm.recycle();//回收图片所占的内存
                            }
                            post(() -> presenter.onImageSaved(bigPath));
                        }
                    });
                }
                break;
            // 相册选择返回
            case RequestCodes.CODE_F002:
                // A cancelled pick or a missing result Intent is ignored without a message.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // select_result is the key under which the multi-image selector returns the
                    // chosen paths.
                    final List<String> selectImagePaths = data.getStringArrayListExtra("select_result");
                    // A null or empty list shows an error and returns without reaching the
                    // presenter.
                    if (CommonUtils.isListEmpty(selectImagePaths)) {
                        showMsg("图片读取失败,请重试(路径不存在)");
                        return;
                    }
                    // The progress indicator is shown only around the presenter call, which runs
                    // inline here.
                    setProgressVisible(true);
                    presenter.onImagesSelected(selectImagePaths);
                    setProgressVisible(false);
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down: the activity finishes and the event is consumed, so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 1:
                // An empty grantResults array, as Android delivers when the request is
                // interrupted, does nothing.
                if (grantResults.length>0){
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri imageUri = Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg"));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // Always CODE_F001 here, so the capture lands in the same onActivityResult
                        // branch as a direct camera launch.
                        startActivityForResult(intent, RequestCodes.CODE_F001);
                    }else {
                        showMsg("取消授权");
                    }
                }
                break;
        }
    }

    /**
     * Asks the input method manager to hide the keyboard for the window of tvMobile, tvEtepair and
     * etContent in turn.
     */
    public void closeSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View localView1 = binding.tvMobile;
        imm.hideSoftInputFromWindow(localView1.getWindowToken(), 0);
        View localView2 = binding.tvEtepair;
        imm.hideSoftInputFromWindow(localView2.getWindowToken(), 0);
        View localView3 = binding.etContent;
        imm.hideSoftInputFromWindow(localView3.getWindowToken(), 0);
    }
}
