/*
 * Screen for creating or editing a second-hand market post: title, content, condition, prices,
 * phone, seller, market type and up to nine images. When the intent extra "from" equals "mypost",
 * the screen edits an existing post: its fields come from the intent and from a detail request,
 * and the community id from that detail request is used when saving. The activity builds its
 * presenter through DaggerPostingComponent and acts as that presenter's view. The presenter calls
 * back into methods here to start network requests, open the camera or album, and show results,
 * and each response is handed back to the presenter. Images come from the camera, which writes to
 * a fixed image.jpg, or from the multi-image selector, and reach the presenter as file paths.
 */
package thwy.cust.android.ui.Posting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import app.circle.CircleTypeDialogAdapter;
import app.databinding2.PopSelectCameraBinding;
import app.databinding2.PostingBinding;
import app.image.ImageGridAdapter;
import com.google.gson.reflect.TypeToken;
import me.nereo.multi_image_selector.MultiImageSelector;
import storage.RequestCodes;
import storage.StoragePaths;

import thwy.cust.android.R;
import thwy.cust.android.bean.ActionItem.ActionItem;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.MarketDetails.MarketDetailsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.ImageUtils;
import thwy.cust.android.view.AndroidWorkaround;
import thwy.cust.android.view.RecycleViewDivider;
import thwy.cust.android.view.RxPopupSingleView;

public class PostingActivity extends BaseActivity implements ImageGridAdapter.ImageActionListener, CircleTypeDialogAdapter.CircleTypeClickListener, PostingContract.PostingView {
    private PopupWindow imagePopup;
    private ImageGridAdapter imageAdapter;

    private PostingBinding binding;
    private PostingContract.PostingPresenter presenter;
    private CircleTypeDialogAdapter typeAdapter;
    private RxPopupSingleView actionPopup;
    /**
     * Intent extra that selects edit mode when it equals "mypost"; initRecyclerView and
     * submitMarket both read it.
     */
    private String from;
    private String imageUrls;
    private String title;
    /**
     * Id of the post being edited; it is an empty string when a new post is being created.
     */
    private String infoId;
    /**
     * Selected market type id; it is filled from the intent in edit mode or from a click in the
     * type dialog, and the commit button reads it.
     */
    private String marketTypeId;
    /**
     * Community id taken from the detail response; only the edit branch of submitMarket uses it.
     */
    private String communityId;

    private final int mode = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding and from are assigned before the presenter is built and initView runs,
        // because the view methods here, such as initListener and initRecyclerView, read both.
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_posting);
        from = getIntent().getStringExtra("from");
        presenter = DaggerPostingComponent.builder().appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .postingModule(new PostingModule(this))
                .build().getPresenter();
        presenter.initView();
        AndroidWorkaround.assistActivity(this);
    }

    @Override
    public void initListener() {
        binding.cancelText.setOnClickListener(v -> finish());
        // Prices and phone are trimmed before being passed on, while title, content, quality and
        // seller are passed as typed.
        binding.commitButton.setOnClickListener(v -> presenter
                .submitDetails(binding.titleEdit.getText().toString(), binding.contentEdit.getText().toString(),
                        binding.qualityText.getText().toString(), binding.originalPriceEdit.getText().toString().trim(),
                        binding.priceEdit.getText().toString().trim(), binding.linkPhoneEdit.getText().toString().trim(),
                        marketTypeId, binding.sellerEdit.getText().toString()));
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 1000, for example "37/1000".
                binding.contentCountText.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.qualityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every click, so the choice list starts fresh each time.
                showActionPopup();
                actionPopup.show(binding.qualityText, 0);
            }
        });

        binding.marketTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type request is asynchronous; its result reaches setCircleType, which fills
                // the adapter that showMarketTypeDialog creates right after this call.
                presenter.loadTypes();
                showMarketTypeDialog();
            }
        });
    }

    private void showActionPopup() {
        // Offers five condition labels; choosing one copies its title into qualityText, which the
        // commit button reads.
        actionPopup = new RxPopupSingleView(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.popupwindow_definition_layout);
        actionPopup.addAction(new ActionItem("全新"));
        actionPopup.addAction(new ActionItem("九成新"));
        actionPopup.addAction(new ActionItem("八成新"));
        actionPopup.addAction(new ActionItem("七成新"));
        actionPopup.addAction(new ActionItem("六成新"));
        actionPopup.setItemOnClickListener((item, position) -> {
            binding.qualityText.setText(actionPopup.getAction(position).mTitle);
        });
    }

    private void showMarketTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_type_market, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // This activity is passed as the click listener, so choosing a row lands in
        // onCircleTypeClickLister.
        typeAdapter = new CircleTypeDialogAdapter(this, this, dialog);
        RecyclerView rv_type = view.findViewById(R.id.rv_type);
        rv_type.setLayoutManager(new LinearLayoutManager(this));
        rv_type.setAdapter(typeAdapter);
        rv_type.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.argb_44000000)));
        dialog.show();
    }

    @Override
    public void initRecyclerView() {
        // Prefills the contact phone from the stored user; in edit mode getDetailsInfo later
        // overwrites it with the post's own phone.
        UserModel userModel = new UserModel();
        UserBean userBean = userModel.loadUserBean();
        if (userBean != null) {
            binding.linkPhoneEdit.setText(userBean.getMobile());
        }
        if (from.equals("mypost")) {
            infoId = getIntent().getStringExtra("infoId");
        } else {
            infoId = "";
        }
        imageAdapter = new ImageGridAdapter(this);
        // Caps the grid at nine images.
        imageAdapter.setMaxCount(9);

        if (from.equals("mypost")) {
            imageUrls = getIntent().getStringExtra("imgs");
            title = getIntent().getStringExtra("title");
            if (!CommonUtils.isBlank(imageUrls)) {
                // Image urls arrive as one comma-separated string, so "a.jpg,b.jpg" gives two
                // addImage calls and a string without a comma is added whole.
                if (imageUrls.contains(",")) {
                    String[] images = imageUrls.split(",");
                    for (int i = 0; i < images.length; i++) {
                        presenter.addImage(images[i]);
                    }
                } else {
                    presenter.addImage(imageUrls);
                }
            }

            binding.titleEdit.setText(title);
            presenter.loadDetails(infoId);
            // A missing price extra shows as 0.
            int price = getIntent().getIntExtra("price", 0);
            binding.priceEdit.setText(String.valueOf(price));
            binding.qualityText.setText(getIntent().getStringExtra("quality"));
            marketTypeId = getIntent().getStringExtra("marketTypeId");
            binding.marketTypeText.setText(getIntent().getStringExtra("marketName"));

        }
        // Lays the images out four per row; nested scrolling is turned off so the grid scrolls
        // with the surrounding page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        binding.picsView.setLayoutManager(gridLayoutManager);
        binding.picsView.setHasFixedSize(true);
        binding.picsView.setItemAnimator(new DefaultItemAnimator());
        binding.picsView.setNestedScrollingEnabled(false);
        binding.picsView.setAdapter(imageAdapter);
        imageAdapter.addListener(this);
    }


    @Override
    public void setCommunityName(String name) {
        binding.communityNameText.setText(name);
    }

    @Override
    public void showImageSelectMethodView() {
        // A fresh binding is inflated on each call, and the window is created only the first time.
        PopSelectCameraBinding popBinding
                = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_camera, null, false);
        if (imagePopup == null) {
            imagePopup = new PopupWindow(popBinding.getRoot(),
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            imagePopup.setFocusable(true);
            imagePopup.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
            imagePopup.setAnimationStyle(R.style.pop_anim_style);
        }
        // Dims the screen to half opacity while the chooser is shown; each button and the dismiss
        // listener restore full opacity.
        setBackgroundAlpha(0.5f);
        popBinding.btnCamera.setOnClickListener(v -> {
            imagePopup.dismiss();
            setBackgroundAlpha(1.0f);
            presenter.openCamera(RequestCodes.CODE_F001);
        });
        popBinding.btnAlbum.setOnClickListener(v -> {
            imagePopup.dismiss();
            setBackgroundAlpha(1.0f);
            presenter.openSelect(RequestCodes.CODE_F002);
        });
        popBinding.btnCancel.setOnClickListener(v -> {
            imagePopup.dismiss();
            setBackgroundAlpha(1.0f);
        });
        imagePopup.showAtLocation(getWindow().getDecorView().getRootView(),
                Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void toCameraView(int requestCode) {
        // From Android M onward, permissions are checked at runtime: storage must already be
        // granted, since it is only reported and never requested here, and camera permission is
        // requested when missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //  检查该权限是否已经获取
            int i = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
                return;
            } else {
                i = checkSelfPermission(Manifest.permission.CAMERA);

                if (i != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the one onRequestPermissionsResult checks, and on a grant
                    // it opens the camera with CODE_F001.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The camera always writes to the same image.jpg in the file directory, which
                    // onActivityResult reads for CODE_F001.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
                    startActivityForResult(intent, requestCode);
                }
            }
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void toSelectView(int requestCode) {
        MultiImageSelector.create()
                .showCamera(false)
                .count(10 - binding.picsView.getAdapter().getItemCount())
                .multi()
                .start(this, requestCode);
    }

    @Override
    public void getTypes(String communityId) {
        ServiceRequests requests = new ServiceRequests();
        addRequest(requests.getSecondHandMarketType(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOK, Object data) {
                super.onSuccess(isOK, data);
                if (isOK) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<NeighbourBean>>() {
                    }.getType();
                    // The response text is parsed as a JSON list of NeighbourBean and handed to
                    // the presenter, which passes it on to setCircleType.
                    List<NeighbourBean> list = gson.fromJson(data.toString(), type);
                    presenter.onCircleTypesLoaded(list);
                } else {
                    showMsg(data.toString());
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                // The progress indicator is shown when the request starts and hidden when it
                // finishes, whatever the outcome.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });

    }

    @Override
    public void setCircleType(List<NeighbourBean> types) {
        typeAdapter.setCircles(types);
    }

    @Override
    public void setImageList(List<String> images) {
        imageAdapter.setImagePaths(images);
    }

    @Override
    public void submit(String tag, String title, String content, String price, String phone) {
        ServiceRequests requests = new ServiceRequests();
        // A successful response goes to the presenter; a response that is not OK has its data
        // shown as a message.
        addRequest(requests.submitSecondHandInfo(tag, title, content, price, phone), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOK, Object data) {
                super.onSuccess(isOK, data);
                if (isOK) {
                    presenter.onSubmitSuccess(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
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
    public void submitMarket(String communityId, String address, String linkPhone, String typeId, String title,
                             String price, String price2, String imgs, String title2, String content, String type) {
        // The two branches differ only in the community id sent: edit mode uses the id stored from
        // the detail response, and a new post uses the id passed in.
        if (from.equals("mypost")) {
            ServiceRequests requests = new ServiceRequests();
            addRequest(requests.saveSecondHandMarketInfo(this.communityId,
                    title, content, address, linkPhone, typeId, infoId,
                    Integer.parseInt(price), Integer.parseInt(price2), title2, imgs, 0, 0, type), new BaseObserver() {
                @Override
                protected void onSuccess(boolean isOK, Object data) {
                    super.onSuccess(isOK, data);
                    if (isOK) {
                        presenter.onSubmitSuccess(data.toString());
                    } else {
                        showMsg(data.toString());
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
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
        } else {
            ServiceRequests requests = new ServiceRequests();
            addRequest(requests.saveSecondHandMarketInfo(communityId,
                    title, content, address, linkPhone, typeId, infoId,
                    Integer.parseInt(price), Integer.parseInt(price2), title2, imgs, 0, 0, type), new BaseObserver() {
                @Override
                protected void onSuccess(boolean isOK, Object data) {
                    super.onSuccess(isOK, data);
                    if (isOK) {
                        presenter.onSubmitSuccess(data.toString());
                    } else {
                        showMsg(data.toString());
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetworkError, String message) {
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

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void uploadImage(String communityId, List<String> urls) {
        ServiceRequests requests = new ServiceRequests();
        // On success, the response text is handed to presenter.submitMarket2, which carries on
        // with the submission.
        addRequest(requests.uploadBbsFiles(communityId, 4, urls), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOK, Object data) {
                super.onSuccess(isOK, data);
                if (isOK) {
                    presenter.submitMarket2(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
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
    public void showDialog() {
        new AlertDialog.Builder(this)
                .setMessage("没有图片，确定继续上传？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirming continues the submission with an empty image string, the same
                        // step a successful upload reaches with the upload result.
                        presenter.submitMarket2("");
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).create().show();
    }

    @Override
    public void getDetailsInfo(String infoId, String id) {
        ServiceRequests requests = new ServiceRequests();
        addRequest(requests.getSecondHandMarketDetail(infoId, id), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOK, Object data) {
                super.onSuccess(isOK, data);
                if (isOK) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<MarketDetailsBean>() {
                    }.getType();
                    // Fills the fields the intent does not carry and stores the community id; in
                    // edit mode this must return before a save, or submitMarket sends a null
                    // community id.
                    MarketDetailsBean bean = gson.fromJson(data.toString(), type);
                    binding.contentEdit.setText(bean.getContent());
                    binding.communityNameText.setText(bean.getCommName());
                    binding.originalPriceEdit.setText(String.valueOf(bean.getOriginalPrice()));
                    binding.linkPhoneEdit.setText(bean.getLinkPhone());
                    communityId = bean.getCommunityID();
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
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
    public void onImageClick(String url) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once, with no confirmation and without saving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the camera request made in toCameraView; an empty result array is ignored.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getFileDir(), "image.jpg")));
                startActivityForResult(intent, RequestCodes.CODE_F001);
            } else {
                showMsg("取消授权");
            }
        }
    }

    @Override
    public void onImageDelClick(String url) {
        presenter.removeImage(url);
    }

    @Override
    public void onAddImageClick() {
        presenter.showImagePicker();
    }

    //拍照，选择照片的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodes.CODE_F001:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The capture is copied out of the fixed image.jpg because the next capture
                // overwrites that file.
                run(new Runnable() {
                    @Override
                    public void run() {
                        String img = StoragePaths.getFileDir() + File.separator + "image.jpg";   //获取缓存的地址;
                        final Bitmap bitmap = BitmapFactory.decodeFile(img);// 根据图片的Url路径得到Bitmap对象
                        // The copy gets a unique name: a yyyyMMddHHmmss timestamp, five random
                        // characters, then ".jpg".
                        String dest = StoragePaths.getCameraDir() + DateUtils.formatNow("yyyyMMddHHmmss")
                                + DateUtils.randomString(5) + ".jpg";
                        // On a failed save the path is never added and the user is asked to retry.
                        if (!ImageUtils.saveBitmap(dest, bitmap)) {
                            showMsg("图片保存失败,请重试");
                            return;
                        }
                        //释放图片
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        // The presenter receives the saved path only after the copy succeeded and
                        // the bitmap was released.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.addImage(dest);
                            }
                        });
                    }
                });

                break;
            case RequestCodes.CODE_F002:
                if (resultCode == RESULT_OK && data != null) {
                    // The selector returns the chosen paths under "select_result"; an empty list
                    // or a blank first path is reported as unreadable.
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (CommonUtils.isListEmpty(paths)
                            || CommonUtils.isBlank(paths.get(0))) {
                        showMsg("图片读取失败,请重试(路径不存在)");
                        return;
                    }
                    setProgressVisible(true);

                    // All selected paths are added in one call, with the progress indicator shown
                    // around it.
                    presenter.addImages(paths);

                    setProgressVisible(false);
                }
                break;
        }
    }

    @Override
    public void onCircleTypeClickLister(NeighbourBean circle) {
        binding.marketTypeText.setText(circle.getMarketName());
        // Stores the chosen type id for the commit button, alongside the name shown to the user.
        marketTypeId = circle.getID();
    }
}
