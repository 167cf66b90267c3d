/*
 * Complaint form screen that acts as the view side of RepairContract2. It builds its presenter
 * through a Dagger component with RepairModule2, forwards text edits, clicks and image actions to
 * it, and runs the network requests it is asked for. Images come either from the camera
 * (CODE_F001), through one fixed temporary file that is rotated and re-saved, or from the gallery
 * picker (CODE_F002). A successful upload hands its response to presenter.reportIncident.
 * reportSubmit sends the final complaint with requestType and closes the screen on success.
 */
package thwy.cust.android.ui.Repair;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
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
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.databinding2.ActivityComplaintBinding;
import app.databinding2.DialogHouseBinding;
import app.databinding2.PopSelectCameraBinding;
import house.HouseAdapter;
import app.image.ImageGridAdapter;
import me.nereo.multi_image_selector.MultiImageSelector;
import storage.RequestCodes;
import storage.StoragePaths;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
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
 * 投诉界面
 */

public class ComplaintActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener, RepairContract2.RepairViewApi {

    /**
     * Fixed value passed as the last argument of every submitIncidentAccept call from this screen.
     */
    private final int requestType = 1;
    private ActivityComplaintBinding binding;
    private RepairContract2.RepairPresenterApi presenter;
    private ImageGridAdapter imageAdapter;
    /**
     * Created on the first showImageSelectMethodView and reused afterwards.
     */
    private PopupWindow popupWindow;
    /**
     * The builder, dialog and adapter are created together on the first showDialog call only.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog houseDialog;
    private HouseAdapter houseAdapter;

    @Inject
    protected ServiceRequests apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complaint);
        // binding must already be set when start() runs, because every view method the presenter
        // calls writes through it.
        presenter = DaggerRepairComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .repairModule(new RepairModule2(this))
                .build().getPresenter();
        presenter.start();
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables uses the drawable's own bounds, so a 20 dp square is set
        // explicitly; without it the icon may not appear. The two methods below do the same for
        // the right-hand arrows.
        drawable.setBounds(0, 0, (int) DensityUtils.dipToPx(this, 20.0F), (int) DensityUtils.dipToPx(this, 20.0F));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initTvSelectHouseDrawable(@DrawableRes int drawable) {
        Drawable arrowDrawable = ContextCompat.getDrawable(this, drawable);
        arrowDrawable.setBounds(0, 0, (int) DensityUtils.dipToPx(this, 20.0F), (int) DensityUtils.dipToPx(this, 20.0F));
        binding.tvSelectHouse.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    @Override
    public void initTvSelectTimeDrawable(@DrawableRes int drawable) {
        Drawable arrowDrawable = ContextCompat.getDrawable(this, drawable);
        arrowDrawable.setBounds(0, 0, (int) DensityUtils.dipToPx(this, 20.0F), (int) DensityUtils.dipToPx(this, 20.0F));
        binding.tvSelectTime.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every edit sends the full current text, so the presenter can recompute the counter shown
        // by the two setters below.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.updateContentCount(s.toString());
            }
        });

        binding.tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSoft();
                DatePickDialogView localDatePicker = new DatePickDialogView(ComplaintActivity.this);
                // The picker writes the chosen date-time into tvSelectTime in this pattern, and
                // submit later reads that label text back.
                localDatePicker.dateTimePicKDialog(binding.tvSelectTime, true, true, "yyyy-MM-dd HH:mm:ss").show();
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read as shown at click time; house and time are passed as their label
                // strings, not as ids.
                presenter.submit(binding.etContent.getText().toString(),binding.tvSelectHouse.getText().toString(),binding.tvSelectTime.getText().toString(),binding.etRepair.getText().toString(),binding.etMobile.getText().toString());
            }
        });

        binding.tvSelectHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSoft();
                presenter.selectHouse();
            }
        });
    }

    @Override
    public void setTvContentCountTextColor(@ColorRes int color) {
        binding.tvContentCount.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvContentCountText(String count) {
        binding.tvContentCount.setText(count);
    }

    @Override
    public void initImageRecyclerView() {
        imageAdapter = new ImageGridAdapter(this);
        // Four images per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        binding.rvImage.setLayoutManager(mLayoutManager);
        binding.rvImage.setHasFixedSize(true);
        binding.rvImage.setItemAnimator(new DefaultItemAnimator());
        binding.rvImage.setNestedScrollingEnabled(false);
        binding.rvImage.setAdapter(imageAdapter);
        imageAdapter.addListener(this);
    }

    @Override
    public void showImageSelectMethodView() {
        PopSelectCameraBinding bind = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_camera, null, false);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(bind.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }
        // The window is dimmed to half alpha while the popup is open. Each button and the dismiss
        // listener restore full alpha.
        setBackgroundAlpha(0.5f);
        bind.btnCamera.setOnClickListener(view -> {
            popupWindow.dismiss();
            setBackgroundAlpha(1f);
            // This request code must match the camera branch in onActivityResult.
            presenter.openCamera(RequestCodes.CODE_F001);
        });

        bind.btnAlbum.setOnClickListener(view -> {
            popupWindow.dismiss();
            setBackgroundAlpha(1f);

            presenter.openAlbum(RequestCodes.CODE_F002);
        });

        bind.btnCancel.setOnClickListener(view -> {
            popupWindow.dismiss();
            setBackgroundAlpha(1f);

        });
        popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void toCameraView(int type) {
        // On Android 6.0 and later, a missing storage permission only shows a message. A missing
        // camera permission is requested with code 1, which onRequestPermissionsResult handles.
        // Each capture overwrites the same image.jpg in the file directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showMsg("");
            } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
                startActivityForResult(intent, type);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
            startActivityForResult(intent, type);
        }
    }

    @Override
    public void toSelectView(int type) {
        MultiImageSelector.create()
                .showCamera(false)
                .count(10 - binding.rvImage.getAdapter().getItemCount())
                .multi()
                .start(ComplaintActivity.this, type);
    }

    @Override
    public void setImageList(List<String> imgUrls) {
        imageAdapter.setImagePaths(imgUrls);
    }

    @Override
    public void loadBoundRooms(String communityId, String userId, String mobile) {
        // onStart and onFinish show and hide the progress indicator. On success the response text
        // goes to presenter.showHouseList; otherwise the response text is shown.
        addRequest(new ServiceRequests().getBindingRoomList(communityId, userId, mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    presenter.showHouseList(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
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
    public void showDialog(List<HousesBean> list) {
        // The adapter receives a list only on the first call. Later calls reshow the same dialog
        // with that first list.
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this);
            DialogHouseBinding bind = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_house, null, false);
            dialogBuilder.setView(bind.getRoot());
            dialogBuilder.setCancelable(true);
            houseAdapter = new HouseAdapter(this);
            bind.listView.setAdapter(houseAdapter);
            houseAdapter.setData(list);
            bind.listView.setOnItemClickListener(itemClickListener);
            houseDialog = dialogBuilder.create();
        }
        houseDialog.show();
    }

    @Override
    public void tvHouseText(String text) {
        binding.tvSelectHouse.setText(text);
    }

    @Override
    public void uploadImage(String ORGID, List<String> imgUrls) {
        // Upload success passes the response text on to presenter.reportIncident, which continues
        // toward the final submit.
        addRequest(new ServiceRequests().uploadIncidentFiles(ORGID, imgUrls), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    presenter.reportIncident(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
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
    public void reportSubmit(String ORGID,String custId,String content,String roomId,String phone,String images,String reserveDate,String incidentMan) {
        // The submit button stays disabled from onStart to onFinish, so repeated taps cannot send
        // the complaint twice. Success shows the response text and closes the screen.
        addRequest(new ServiceRequests().submitIncidentAccept(ORGID,custId,content,roomId,phone,images,reserveDate,incidentMan,requestType), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                super.onSuccess(isSuccess, data);
                if (isSuccess) {
                    showMsg(data.toString());
                    finish();
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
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
    public void tvSelectTimeText(String text) {
        binding.tvSelectTime.setText(text);
    }

    @Override
    public void setTvEtepairText(String text) {
        binding.etRepair.setText(text);
    }

    @Override
    public void setTvMobileText(String text) {
        binding.etMobile.setText(text);
    }

    @Override
    public void onImageClick(String imagePath) {

    }

    @Override
    public void onImageDelClick(String imagePath) {
        presenter.removeImage(imagePath);
    }

    @Override
    public void onAddImageClick() {
        presenter.showImageSelector();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Decoding, rotating and saving run through run(), off the click path. Only the final
            // addImage is posted back through post(), so the presenter receives the new path
            // there.
            case RequestCodes.CODE_F001:
                if (resultCode == RESULT_OK) {
                    run(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapUtils.loadBitmap(StoragePaths.getFileDir() + File.separator + "image.jpg");
                            // The saved name is the camera directory, then the formatted time,
                            // then five random digits and ".jpg", so successive captures do not
                            // share a name.
                            String path = StoragePaths.getCameraDir() + DateUtils.getTimeFormat("") + DateUtils.getRandomNumber(5) + ".jpg";
                            int degree = BitmapUtils.readPictureDegree(StoragePaths.getFileDir() + File.separator + "image.jpg");
                            // The photo is rotated by the orientation degree read from the
                            // temporary file, so the saved copy is upright.
                            Bitmap bitmap1 = BitmapUtils.rotate(degree, bitmap);
                            if (!ImageUtils.saveBitmap(path, bitmap1)) {
                                showMsg("");
                                return;
                            }
                            // The bitmap is recycled once saved, because only the file path is
                            // kept.
                            if (!bitmap1.isRecycled()) {
                                bitmap1.recycle();
                            }
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.addImage(path);
                                }
                            });

                        }
                    });

                }
                break;
            case RequestCodes.CODE_F002:
                // The gallery picker returns its paths in the "select_result" extra. A missing or
                // empty list shows a message and adds nothing.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (CommonUtils.isListEmpty(images)) {
                        showMsg("\u56fe\u7247\u8bfb\u53d6\u5931\u8d25,\u8bf7\u91cd\u8bd5(\u8def\u5f84\u4e0d\u5b58\u5728)");
                        return;
                    }
                    // addImages is called synchronously between showing and hiding the progress
                    // indicator.
                    setProgressVisible(true);
                    presenter.addImages(images);
                    setProgressVisible(false);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen immediately, with no confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The keyboard is hidden against each of the three edit fields' window tokens, whichever one
     * has focus.
     */
    public void closeSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etMobile.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.etRepair.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.etContent.getWindowToken(), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the camera request in toCameraView. Only CAMERA was requested, so
        // grantResults[0] is its result.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
                // 使用拍照的请求码，以便 onActivityResult 处理拍照结果
                startActivityForResult(intent, RequestCodes.CODE_F001);
            } else {
                showMsg("");
            }
        }
    }

    /**
     * The clicked position is mapped to the adapter's house, the presenter is told about it, and
     * then the dialog closes.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HousesBean bean = houseAdapter.getHouse(position);
            presenter.onHouseSelected(bean);
            houseDialog.dismiss();
        }
    };


    /**
     * Decodes in two passes: the first reads only the size, and the second decodes with
     * inSampleSize set to the truncated ratio of the image's longer side to the matching screen
     * dimension. For example, a 4000x3000 image on a screen 1080 pixels wide gives 4000/1080 = 3.
     * An image no larger than the screen keeps a sample size of 1.
     */
    private Bitmap decodeSampledBitmap(String filePath) {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        final int width = options.outWidth;
        final int height = options.outHeight;

        Display display = getWindowManager().getDefaultDisplay();
        int widthPixels = display.getWidth();
        int heightPixels = display.getHeight();
        options.inSampleSize = 1;
        if (width > height) {
            if (width > widthPixels) {
                options.inSampleSize = width / widthPixels;
            }
        } else {
            if (height > heightPixels) {
                options.inSampleSize = height / heightPixels;
            }

        }

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }
}
