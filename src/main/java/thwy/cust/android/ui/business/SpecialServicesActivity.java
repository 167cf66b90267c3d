/*
 * Runs one screen that lets a user file a service request with a title, content, contact mobile,
 * room and up to five images, and browse, open, reply to or delete their own earlier requests in a
 * second tab. The activity is the view half of a presenter pair: it sends taps and list events to
 * the ServicePresenter created in onCreate, and the presenter calls back through ServiceView
 * methods. Those methods start network requests with addRequest and a BaseObserver, and most pass
 * parsed results back to the presenter. Camera shots go through a fixed cache file named image.jpg
 * that toCameraView, onRequestPermissionsResult and onActivityResult all share. Captured and
 * picked images are re-encoded into the camera directory before their paths reach the presenter.
 */
package thwy.cust.android.ui.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.shop.adapter.SpecialServicesAdapter;

import app.image.ImageGridAdapter;

import app.databinding2.ActivitySpecialServicesBinding;
import app.databinding2.PopSelectCameraBinding;

import app.contract.ServiceContract;

import app.presenter.ServicePresenterImpl;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

import storage.RequestCodes;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.shop.MySpecialServicesBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Comment.CommentActivity;
import thwy.cust.android.ui.PostDetails.PostDetailsActivity;
import thwy.cust.android.ui.utils.PictureViewActivity;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ImageUtils;
import thwy.cust.android.view.BaseItemDialog;

import logging.ErrorLogger;
import com.google.gson.reflect.TypeToken;

/**
 * Implements the adapter listeners for the request list and the image grid, so both adapters call
 * back into this activity. They are given it in initRecyclerView.
 */
public class SpecialServicesActivity extends BaseActivity
        implements SpecialServicesAdapter.SpecialServiceListener, ImageGridAdapter.ImageActionListener, ServiceContract.ServiceView {

    private final int type = 1;
    /**
     * Set in onCreate before the presenter exists, because every view method the presenter can
     * call reads from this binding.
     */
    private ActivitySpecialServicesBinding binding;
    private ImageGridAdapter imageAdapter;
    private SpecialServicesAdapter mySpecialServiceAdapter;
    /**
     * Replaced by a new Dialog each time showImageSelectMethodView runs. Its button handlers
     * dismiss whichever instance is current.
     */
    private Dialog actionSheetDialog;
    private ServiceContract.ServicePresenter presenter;


    /**
     * Pull-down asks the presenter for a fresh first page and pull-up for the next page.
     * getSpecialServicesList's onFinish stops both indicators, whichever gesture started the
     * request.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            presenter.refresh();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            super.onRefreshLoadMore(materialRefreshLayout);
            presenter.loadMore();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }
    };

    /**
     * Order matters: the content view and binding are created first, then the presenter, which is
     * started only once the binding it will use is ready.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_special_services);

        presenter = new ServicePresenterImpl(this);
        presenter.start();
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to a 20dp
     * square here; without them the back icon would not appear at a usable size.
     */
    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20.0F), (int) DensityUtils.dpToPx(this, 20.0F));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Each control hands its event to the presenter and keeps no state of its own. The two tab
     * labels pass 0 for the leave-message form and 1 for the reply list.
     */
    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvLeaveMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTypeSelected(0);
            }
        });
        binding.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTypeSelected(1);
            }
        });
        // Only afterTextChanged is used; it keeps the counter current, for example 12 typed
        // characters show "12/500". The watcher displays the count but does not limit input.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                binding.tvContentCount.setText(binding.etContent.getText().length() + "/500");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //empty
            }

        });
        // The mobile number is trimmed before it is sent, while title and content go to the
        // presenter exactly as typed.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitService(binding.etMobile.getText().toString().trim(), binding.etTitle.getText().toString(), binding.etContent.getText().toString());
            }
        });
        binding.tvRoomSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openHouseList();
            }
        });
        // Despite the view's name, this tap asks the presenter to open the goods list, not an
        // image album.
        binding.tvChooseAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openGoodsList();
            }
        });
        binding.llServiceTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.callServiceTel();
            }
        });
    }

    /**
     * Sets up both lists: a three-column image grid capped at five images by the adapter, and the
     * vertical list of the user's requests inside the refresh layout.
     */
    @Override
    public void initRecyclerView() {
        imageAdapter = new ImageGridAdapter(this);
        imageAdapter.setMaxCount(5);
        GridLayoutManager imageLayoutManager = new GridLayoutManager(this, 3);
        binding.rvImages.setLayoutManager(imageLayoutManager);
        binding.rvImages.setHasFixedSize(true);
        binding.rvImages.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the grid moves with the enclosing page instead of scrolling
        // on its own.
        binding.rvImages.setNestedScrollingEnabled(false);
        binding.rvImages.setAdapter(imageAdapter);
        imageAdapter.addListener(this);

        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(refreshListener);
        mySpecialServiceAdapter = new SpecialServicesAdapter(this, this);
        binding.rvMyServices.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMyServices.setAdapter(mySpecialServiceAdapter);
    }

    /**
     * Builds a bottom action sheet from the pop_select_camera layout with camera, album and cancel
     * buttons. Camera uses request code CODE_F001 and album uses CODE_F002, which onActivityResult
     * switches on.
     */
    @Override
    public void showImageSelectMethodView() {
        actionSheetDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        PopSelectCameraBinding cameraPopupBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_camera, null, false);
        cameraPopupBinding.btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the presenter is called so it is not left open
                // over the camera or picker screen.
                actionSheetDialog.dismiss();
                presenter.openCamera(RequestCodes.CODE_F001);
            }
        });
        cameraPopupBinding.btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheetDialog.dismiss();
                presenter.openAlbum(RequestCodes.CODE_F002);
            }
        });
        cameraPopupBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionSheetDialog.dismiss();
            }
        });
        actionSheetDialog.setContentView(cameraPopupBinding.getRoot());
        Window dialogWindow = actionSheetDialog.getWindow();
        // With bottom gravity, the y value set below counts upward from the bottom edge, so the
        // sheet sits 20 pixels above it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        actionSheetDialog.show();
    }

    /**
     * On API 23 and up, storage permission must already be granted or the method shows a message
     * and returns without asking for it. If camera permission is missing, it is requested with
     * code 1 and the capture starts from onRequestPermissionsResult instead. Below API 23 the
     * capture starts at once.
     */
    @Override
    public void toCameraView(int code) {
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
                return;
            } else {
                //判断是否有拍摄权限
                permission = checkSelfPermission(Manifest.permission.CAMERA);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    //没有，就申请
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Every capture writes to the same image.jpg in the cache directory,
                    // overwriting the previous shot; onActivityResult reads this exact file back.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(AppConfig.getCacheDir(), "image.jpg")));

                    startActivityForResult(intent, code);
                }
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(AppConfig.getCacheDir(), "image.jpg")));
            startActivityForResult(intent, code);
        }
    }

    /**
     * Without a camera tile in the picker, since the action sheet offers the camera separately.
     * The selectable count is 6 minus the grid adapter's current item count; for example, a grid
     * reporting 2 items allows 4 more picks.
     */
    @Override
    public void toSelectView(int code) {
        MultiImageSelector
                .create()
                .showCamera(false)
                .count(6 - binding.rvImages.getAdapter().getItemCount())
                .multi()
                .start(this, code);
    }

    /**
     * Called by the presenter to replace the grid's contents after images are added, picked or
     * removed.
     */
    @Override
    public void setImageList(List<String> list) {
        imageAdapter.setImagePaths(list);
    }

    @Override
    public void uploadImage(String communityId, List<String> paths) {
        // On success the server's data string goes to submitWithImages; on failure the message is shown
        // instead.
        addRequest(new ServiceRequests().uploadBbsFiles(communityId, 5, paths), new BaseObserver() {
            // A true result hands the server's data string on for submission; a false result shows
            // that string as the message instead.
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                if (result) {
                    presenter.submitWithImages(data);
                } else {
                    showMsg(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            // onStart and onFinish show and hide the progress indicator for the length of the
            // upload.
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
    public void showDialog() {
        // Confirming passes an empty string to submitWithImages, the same method a successful upload
        // calls with the server's data. This lets submission continue without images.
        new AlertDialog.Builder(this)
                .setMessage("还没有添加图片，确定继续提交？")
                .setPositiveButton("确定", (dialogInterface1, i) -> presenter.submitWithImages(""))
                .setNegativeButton("取消", (dialogInterface1, i) -> dialogInterface1.cancel())
                .create()
                .show();
    }

    /**
     * Fetches the rooms bound to this user in the community. The raw data on success goes to the
     * presenter, which builds the list later shown by showHouseList.
     */
    @Override
    public void loadBoundRooms(String communityId, String userId, String mobile) {
        addRequest(new ServiceRequests().getBindingRoomList(communityId, userId, mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result) {
                    // data is handed over as its toString() form, so the presenter receives text
                    // to parse rather than an object.
                    presenter.onHousesLoaded(data.toString());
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
     * Shows a single-choice dialog labelled by each bean's "RoomName" property. The chosen item
     * comes back through choiceListener.
     */
    @Override
    public void showHouseList(List<HousesBean> roomBeanList) {
        BaseItemDialog baseItemDialog = new BaseItemDialog(this, choiceListener);
        baseItemDialog.setSingleChoiceItems(roomBeanList, "RoomName");
        baseItemDialog.show();
    }

    /**
     * Sends the complete form, with imgList empty when the user confirmed submitting without
     * images. The server's message is shown whatever the result.
     */
    @Override
    public void submitContent(String custId, String custName, String roomId, String roomSign, String title, String feedbackCon, String phone, String imgList) {
        addRequest(new ServiceRequests().saveServiceInfo(custId, custName, roomId, roomSign, title, feedbackCon, phone, imgList), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                super.onSuccess(result, data);
                showMsg(data);
                if (result) {
                    // Only a successful save calls cancelUpload; on failure nothing here clears
                    // the fields, so the user's input stays on screen.
                    presenter.cancelUpload();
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
    public void setTvLeaveMsgBackground(int resId) {
        binding.tvLeaveMsg.setBackgroundResource(resId);
    }

    /**
     * color is a color resource id, resolved through ContextCompat.getColor, not an ARGB value.
     */
    @Override
    public void setTvLeaveMsgTextColor(int color) {
        binding.tvLeaveMsg.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvReplyBackground(int resId) {
        binding.tvReply.setBackgroundResource(resId);
    }

    @Override
    public void setTvReplyTextColor(int color) {
        binding.tvReply.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLLLeaveMsgVisible(int visibility) {
        binding.llLeaveMsg.setVisibility(visibility);
    }

    /**
     * Pull-to-refresh is enabled only while the list is visible, so no page load can start while
     * the leave-message tab is showing.
     */
    @Override
    public void setRvReplyVisible(int visibility) {
        binding.refreshLayout.setVisibility(visibility);
        binding.refreshLayout.setRefreshEnable(visibility == View.VISIBLE);
    }

    /**
     * A blank number hides the row with INVISIBLE, which keeps its space in the layout. The text
     * is still set in either case.
     */
    @Override
    public void setTvServiceTelText(String phone) {
        binding.llServiceTel.setVisibility(CommonUtils.isBlank(phone) ? View.INVISIBLE : View.VISIBLE);
        binding.tvServiceTel.setText(phone);
    }

    @Override
    public void setTvEdMobileText(String content) {
        binding.etMobile.setText(CommonUtils.isBlank(content) ? "" : content);
    }

    @Override
    public void setTvRoomSign(String content) {
        binding.tvRoomSign.setText(CommonUtils.isBlank(content) ? "" : content);
    }

    /**
     * Starts a refresh from code, as after a successful delete, rather than from a user pull.
     */
    @Override
    public void beginRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Parses the raw response itself: a body whose Result is true has its data array turned into
     * MySpecialServicesBean objects and handed to the presenter. Otherwise data is shown as an
     * error message.
     */
    @Override
    public void getSpecialServicesList(int currentPageNo,int pagesize ) {
        addRequest(new ServiceRequests().getMyPubServiceList(currentPageNo, pagesize), new BaseObserver() {
            @Override
            protected void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean result = jsonObject.getBoolean("Result");
                    String data = jsonObject.getString("data");
                    if (result) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // a List of MySpecialServicesBean rather than a list of untyped maps.
                        List<MySpecialServicesBean> list = gson.fromJson(data, new TypeToken<List<MySpecialServicesBean>>() {
                        }.getType());
                        presenter.showServices(list);
                    } else {
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    // A body missing Result or data only gets logged; the user sees no message.
                    ErrorLogger.log(e);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            // One request serves both refresh and load-more, so both indicators are stopped
            // whichever one started it.
            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void enableLoadMore(boolean enabled) {
        binding.refreshLayout.setLoadMore(enabled);
    }

    @Override
    public void setMySpecialServiceList(List<MySpecialServicesBean> list) {
        mySpecialServiceAdapter.setServices(list);
    }

    /**
     * Used for later pages: new items go after the existing ones, whereas setMySpecialServiceList
     * replaces them.
     */
    @Override
    public void addMySpecialServiceList(List<MySpecialServicesBean> list) {
        mySpecialServiceAdapter.appendServices(list);
    }

    /**
     * Opens the shared post-details screen with Type 5 and the request's fields as extras. The
     * "userName" extra carries the user's mobile number, not a name. The keys must match what
     * PostDetailsActivity reads.
     */
    @Override
    public void toMySpecialServicesDetailActivity(MySpecialServicesBean bean,UserBean mUser) {
        Intent intent = new Intent();
        intent.setClass(this, PostDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Type", 5);
        intent.putExtra("title",bean.getTitle());
        intent.putExtra("content",bean.getContent());
        intent.putExtra("infoId",bean.getID());
        intent.putExtra("userPic",mUser.getUserPic());
        intent.putExtra("userName",mUser.getMobile());
        intent.putExtra("userId",mUser.getId());
        intent.putExtra("imgs",bean.getImages());
        intent.putExtra("time",bean.getPubDate());
        startActivity(intent);
    }

    @Override
    public void toGoodsListActivity(String typeId,String typeName,boolean isSpecialServices) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, GoodsListActivity.class);
        intent.putExtra(GoodsListActivity.TYPE_ID, typeId);
        intent.putExtra(GoodsListActivity.TYPE_NAME, typeName);
        intent.putExtra(GoodsListActivity.IS_SPECIAL_SERVICES, isSpecialServices);
        startActivity(intent);
    }

    @Override
    public void setTvTitleText(String title) {
        binding.etTitle.setText(title);
    }

    @Override
    public void setTvContentText(String content) {
        binding.etContent.setText(content);
    }

    /**
     * The number is dialled only if CALL_PHONE is granted. If not, it is copied to the clipboard
     * and a message tells the user to dial it themselves.
     */
    @Override
    public void callPhone(final String phone) {
        requestPermission(Manifest.permission.CALL_PHONE, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean grant) {
                if (grant) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    ClipboardManager systemService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData phoneNumber = ClipData.newPlainText("客服电话", phone);
                    assert systemService != null;
                    systemService.setPrimaryClip(phoneNumber);
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");

                }
            }
        });
    }

    /**
     * Not part of ServiceView: it is called straight from the long-press confirm dialog. The
     * server's message is shown in both outcomes, and only success refreshes the list so the
     * deleted item disappears.
     */
    public void delMySpecialService(String infoId) {
        addRequest(new ServiceRequests().deleteServiceInfo(infoId), new BaseObserver() {
            @Override
            protected void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean result = jsonObject.getBoolean("Result");
                    String data = jsonObject.getString("data");
                    showMsg(data);
                    if (result) {
                        beginRefresh();
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            // The indicators are stopped here too, in case a refresh is running when the delete
            // finishes.
            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }

            @Override
            protected void onStart() {

            }
        });
    }

    /**
     * The presenter is resumed every time the screen returns to the front, including after the
     * camera, picker, detail and comment screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onImageClick(String path) {
        Intent intent = new Intent();
        intent.setClass(this, PictureViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void onImageDelClick(String path) {
        presenter.removeImage(path);
    }

    /**
     * Adding an image goes through the presenter, which decides whether to show the
     * camera-or-album sheet.
     */
    @Override
    public void onAddImageClick() {
        presenter.pickCamera();
    }


    /**
     * Only request code 1, the camera request made in toCameraView, is handled. An empty result
     * array, as when the request is interrupted, is ignored. Only the first result is checked
     * because only CAMERA was requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 1 || grantResults.length <= 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(AppConfig.getCacheDir(), "image.jpg")));
            // use the camera result code so onActivityResult handles the photo
            startActivityForResult(intent, RequestCodes.CODE_F001);
        } else {
            showMsg("取消授权");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Runs on a background thread because decoding and writing full-size bitmaps is slow.
            // The shot is first copied from image.jpg to a timestamped file, then decoded from
            // that file sampled down for a 720 by 1280 target and saved again under a second name.
            // Only the second path is added.
            case RequestCodes.CODE_F001: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bm = BitmapFactory.decodeFile(
                                AppConfig.getCacheDir() + File.separator + "image.jpg");
                        // File names are a yyyyMMddHHmmss timestamp plus five random digits, for
                        // example 14 digits, then 5, then ".jpg". The random part keeps the two
                        // files written in the same second apart.
                        String path = AppConfig.getCameraDir() +
                                DateUtils.format("yyyyMMddHHmmss") +
                                DateUtils.randomDigits(5) + ".jpg";
                        if (!ImageUtils.saveBitmap(path, bm)) {
                            showMsg("图片保存失败,请重试");
                            return;
                        }
                        bm = BitmapUtils.decodeSampledFile(path, 720, 1280);
                        path = AppConfig.getCameraDir() +
                                DateUtils.format("yyyyMMddHHmmss") +
                                DateUtils.randomDigits(5) + ".jpg";

                        if (!ImageUtils.saveBitmapFile(path, bm)) {
                            showMsg("图片保存失败,请重试");
                            return;
                        }
                        // The bitmap is recycled once written because only its file path is passed
                        // on.
                        if (bm != null && !bm.isRecycled()) {
                            bm.recycle();
                        }
                        final String finalPath = path;
                        // The presenter is called on the UI thread because adding an image updates
                        // the grid.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                presenter.addImage(finalPath);
                            }
                        });
                    }
                }).start();

                break;
            }
            // The picker returns its paths under "select_result". An empty list or a blank first
            // path is treated as a failed read.
            case RequestCodes.CODE_F002: {
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (CommonUtils.isEmptyList(paths) || CommonUtils.isBlank(paths.get(0))) {
                    showMsg("图片读取失败,请重试(路径不存在)");
                    return;
                }

                // Each picked image is re-encoded into the camera directory. Ones that fail to
                // save are skipped with a message and the rest are kept; for example, if 3 are
                // picked and the second fails, 2 paths reach the presenter.
                List<String> pathList = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    Bitmap bm = BitmapUtils.decodeSampledFile(
                            paths.get(i), 720, 1280);
                    String picPath = AppConfig.getCameraDir() +
                            DateUtils.format("yyyyMMddHHmmss") +
                            DateUtils.randomDigits(5) + ".jpg";
                    if (!ImageUtils.saveBitmapFile(picPath, bm)) {
                        showMsg("图片保存失败,请重试");
                        continue;
                    }
                    pathList.add(picPath);
                }
                setProgressVisible(true);
                presenter.showImages(pathList);
                setProgressVisible(false);

                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The cast holds because showHouseList fills the dialog only with HousesBean items.
     */
    BaseItemDialog.OnChoiceLintener choiceListener = new BaseItemDialog.OnChoiceLintener() {
        @Override
        public void onChoice(final Object data) {
            HousesBean mDefaultRoom = (HousesBean) data;
            presenter.selectHouse(mDefaultRoom);
        }
    };


    @Override
    public void onClick(MySpecialServicesBean bean) {
        presenter.showServiceDetail(bean);
    }

    /**
     * Asks for confirmation before deleting; cancel just closes the dialog.
     */
    @Override
    public void onLongClick(MySpecialServicesBean bean) {
        new AlertDialog.Builder(this).setMessage("确定删除？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delMySpecialService(bean.getID());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    /**
     * Opens the comment screen for this request, using the same Type 5 as the details screen, with
     * the request id as InfoId.
     */
    @Override
    public void onReplyClick(MySpecialServicesBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, CommentActivity.class);
        intent.putExtra("InfoId", bean.getID());
        intent.putExtra("Type", 5);
        startActivity(intent);
    }

}
