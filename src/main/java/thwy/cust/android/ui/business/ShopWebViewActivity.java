/*
 * Shows a shop web page in an embedded WebView and lays native shop controls over it. The work is
 * split with a presenter that is built with this activity as its view: the presenter gets each
 * launch intent, and the GoodsDetailView methods below put its results on screen or send network
 * requests. Link clicks are loaded back into the same WebView, and finished pages are reported to
 * the presenter. When a page asks for a file, a gallery-or-camera chooser opens; the page's
 * pending callback is kept in a field until onActivityResult returns the chosen image. A popup
 * lets the user pick goods properties, and each chip tap is reported to the presenter.
 */
package thwy.cust.android.ui.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.jiguang.share.android.api.JShareInterface;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.xutils.x;

import java.io.File;
import java.util.List;

import app.databinding2.LayoutShopWebviewBinding;

import app.contract.GoodsDetailView;
import app.contract.GoodsDetailPresenter;


import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.Property.PropertyBean;
import thwy.cust.android.bean.shop.PropertyDetailBean;
import thwy.cust.android.bean.shop.ShopGoodsDetailBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

/**
 * 商城页面
 */
public class ShopWebViewActivity extends BaseActivity implements View.OnClickListener, GoodsDetailView {
    /**
     * Callback for the single-file chooser path. While it is non-null a chooser is already open,
     * so new requests are ignored; onActivityResult answers it and sets it back to null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback for the onShowFileChooser path, which takes an array of URIs. Like uploadMessage,
     * it is non-null only while a chooser is open.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * The two request codes tell onActivityResult which of the two pending callbacks should
     * receive the result.
     */
    private static final int REQUEST_CODE_FILE = 1;
    private static final int REQUEST_CODE_UPLOAD = 2;
    private LayoutShopWebviewBinding binding;
    private GoodsDetailPresenter presenter;
    /**
     * Target file for a camera capture. A new timestamped path is set each time a chooser intent
     * is built, and onActivityResult falls back to this file when the returned intent carries no
     * data URI.
     */
    private String photoPath;
    /**
     * Created on the first showPop and reused after that, so its dismiss listener and animation
     * are simply set again on each show.
     */
    private PopupWindow popWindow;
    /**
     * Inflated once in initShopPopView. That method must run before showPop, because showPop hands
     * this view to the popup and fills the text views looked up from it.
     */
    private View popView;
    //图片
    private AppCompatImageView ivImg;
    //价格
    private AppCompatTextView tvAmount;
    //商品的属性
    private AppCompatTextView tvProperty;
    //商品库存
    private AppCompatTextView tvInventory;
    //属性集合布局
    private LinearLayoutCompat llPropertys;
    //确定按钮
    private AppCompatButton btnOk;
    //关闭
    private AppCompatImageView ivClose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this);
        // The binding has to exist before initView and initListener run, because every later
        // method reaches its views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_webview);
        initView();
        initListener();
    }

    private void initView() {
        presenter = new app.presenter.GoodsDetailPresenter(this);
        // The presenter receives the launch intent only after the binding is set, so any view
        // method it calls in response can already touch the layout.
        presenter.handleIntent(getIntent());
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the back icon is
        // given a 20dp by 20dp square first.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
        // Placeholder title; onReceivedTitle replaces it once the page reports its own title.
        binding.tvTitle.setText(getResources().getString(R.string.loading));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that arrive while the activity is already running go through the same
        // handleIntent path as the launch intent.
        presenter.handleIntent(intent);
    }

    /**
     * Each bar button forwards straight to one presenter action; the back button only finishes the
     * activity.
     */
    private void initListener() {
        binding.tvBack.setOnClickListener(view -> finish());
        binding.btnFavorite.setOnClickListener(view -> presenter.setFavorite(false));
        binding.btnShopCart.setOnClickListener(view -> presenter.start());
        binding.btnRefresh.setOnClickListener(view -> presenter.refresh());
        binding.btnAddCart.setOnClickListener(view -> presenter.callStore());
        binding.btnOpenCart.setOnClickListener(view -> presenter.openCart());
    }

    @Override
    public void setShopCartVisible(int visible) {
        // One visibility constant is applied to both buttons, so they are always shown or hidden
        // together.
        binding.btnFavorite.setVisibility(visible);
        binding.btnShopCart.setVisibility(visible);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWebView(String agentWeb) {
        // A blank agent string keeps the WebView's default user agent.
        if (!CommonUtils.isBlank(agentWeb)) {
            binding.webView.getSettings().setUserAgent(agentWeb);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.getSettings().setCacheMode(0);
        }

        binding.webView.getSettings().setAllowFileAccess(true);

        //开启 Database storage API 功能
        binding.webView.getSettings().setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Sets the application cache limit to 8 * 1024 * 1024 = 8,388,608 bytes.
        // onReachedMaxAppCacheSize raises the quota when a page needs more.
        binding.webView.getSettings().setAppCacheMaxSize(8*1024*1024);  //缓存最多可以有8M
        String fileCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();

        binding.webView.getSettings().setAppCachePath(fileCacheDir);     //设置  Application Caches 缓存目录
        //开启 Application Caches 功能
        binding.webView.getSettings().setAppCacheEnabled(true);

        binding.webView.getSettings().setAllowFileAccess(true);
        //开启 location
        binding.webView.getSettings().setGeolocationEnabled(true);

        // Attaching the two clients below routes link clicks, progress, titles and file requests
        // through this activity.
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.requestFocus(View.FOCUS_DOWN);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(webChromeClient);
        // Lets the page call MobileSoft.exit() to close the activity. Bridge calls arrive off the
        // main thread, so finish is posted through x.task() instead of being called directly.
        binding.webView.addJavascriptInterface(new Object(){
            // 定义与H5交互的方法
            @JavascriptInterface
            public void exit(){
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, "MobileSoft");
    }

    /**
     * Handles the page's file-chooser requests and progress, and also reacts to cache quota and
     * title events.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        // Entry point used by older WebView versions. It carries no accept type, so an empty one
        // is passed on.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            this.openFileChooserImpl(uploadMsg, "");
        }

        // The accept type is ignored and the chooser always offers images. If a callback is
        // already pending, this call returns before storing the new one, so only the first request
        // is answered by onActivityResult.
        public void openFileChooserImpl(ValueCallback<Uri> callback, String acceptType) {
            if (uploadMessage != null) {
                return;
            }
            uploadMessage = callback;
            startActivityForResult(createDefaultIntent(), REQUEST_CODE_FILE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            this.openFileChooserImpl(uploadMsg, "");
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (null != mUploadMessageForAndroid5) {
                return true;
            }
            mUploadMessageForAndroid5 = filePathCallback;
            startActivityForResult(createDefaultIntent(), REQUEST_CODE_UPLOAD);
            return true;
        }

        private Intent createDefaultIntent() {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("image/*");
            Intent intent = createChooserIntent(createCameraIntent());
            intent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
            return intent;
        }

        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "请选择");
            return chooser;
        }

        private Intent createCameraIntent() {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is named from the current millisecond count, so each capture gets its own
            // file, for example "<millis>.jpg" in the app cache directory.
            photoPath = AppConfig.getCacheDir() + System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            return cameraIntent;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 both the bar and the general progress indicator are hidden. Any other value,
            // for example 45, makes the bar visible again if it was gone and sets it to 45.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
                setProgressVisible(false);
            } else {
                if (binding.progressBar.getVisibility() == View.GONE)
                    binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the requested amount; a request for 10 MB raises the quota to 20 MB.
            quotaUpdater.updateQuota(requiredStorage * 2);  //扩容至原来的2倍
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            binding.tvTitle.setText(title);
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            setProgressVisible(true);
            loadurl(webView, url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // startsWith("http") already matches https URLs. Any other scheme is handed to an
            // external ACTION_VIEW intent with the browsable category and no explicit component or
            // selector; failures such as having no app to handle it are swallowed. The method
            // returns null, so the WebView carries on with its own loading.
            if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldInterceptRequest(view, url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception ex) {
                }
            }
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The presenter is told which URL finished before the progress indicator is hidden.
            presenter.onPageFinished(url);
            setProgressVisible(false);
        }
    };

    @Override
    public void loadUrl(String url) {
        // Goes through loadurl, so a blank URL is ignored here as well.
        loadurl(binding.webView, url);
    }

    @Override
    public void isShop(boolean isShop) {
        if (isShop) {
            binding.llShopBar.setVisibility(View.VISIBLE);
        } else {
            binding.llShopBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGoodsDetail(String GuidGs) {
        addRequest(ServiceRequests.getResourcesDetails(GuidGs), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object model, int pageCount) {
                super.onSuccess(success, model, pageCount);
                if (success) {
                    Gson gson = new Gson();
                    List<ShopGoodsDetailBean> goodsBean = gson.fromJson(model.toString(), new TypeToken<List<ShopGoodsDetailBean>>() {
                    }.getType());
                    presenter.showGoodsDetails(goodsBean);
                } else {
                    presenter.showGoodsDetails((List<ShopGoodsDetailBean>) null);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean netWork, String msg) {
                presenter.showGoodsDetails((List<ShopGoodsDetailBean>) null);
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void addToShopCart(String resourcesId, String bussId, String userId, String propertysId, int corpId) {
        // Progress is shown for the whole request, between onStart and onFinish. On success the
        // model's text is shown to the user as the message.
        this.addRequest(ServiceRequests.setShoppingCar(resourcesId, bussId, userId, propertysId, corpId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object model, int pageCount) {
                super.onSuccess(success, model, pageCount);
                showMsg(model.toString());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean netWork, String msg) {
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
    public void toLogin() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the target activity if it is already at the top of the stack, instead
        // of starting a second copy. toShopCart and toStoreHome use the same flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void toShopCart() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void toStoreHome(String shopId, String shopName) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PlatformActivity.class);
        // The shop is passed under the extra keys "BussName" and "BussId".
        intent.putExtra("BussName", shopName);
        intent.putExtra("BussId", shopId);
        startActivity(intent);
    }

    @Override
    public void showPop(String img, double amount, String inventory, List<PropertyBean> propertys) {
        if (popWindow == null) {
            popWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popWindow.setContentView(popView);
            popWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
        }
        popWindow.setAnimationStyle(R.style.pop_anim_style);
        popWindow.showAtLocation(binding.llShopBar, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                presenter.buyNow();
            }
        });
        //加载图片
        Picasso.with(this).load(CommonUtils.isBlank(img) ? null : img).resize(400, 300).into(ivImg);
        // The amount is formatted with the shop_amount string resource, the same way setPopAmount
        // does it.
        tvAmount.setText(String.format(getString(R.string.shop_amount), amount));
        tvProperty.setText("请选择商品属性");
        tvInventory.setText(String.format(getString(R.string.shop_inventory), inventory));
        //加载属性
        llPropertys.removeAllViews();
        for (PropertyBean propertyBean : propertys) {
            if (propertyBean != null) {
                View v = createPropertyView(propertyBean);
                if (v != null) {
                    llPropertys.addView(v);
                }
            }
        }
    }

    /**
     * 商品属性
     */
    private View createPropertyView(PropertyBean propertyBean) {
        // Builds one row with a property name and a chip for each detail. It returns null when the
        // property has no details, and the caller then leaves the row out. A chip's tag doubles as
        // its selection state: it holds the detail bean while selected and null otherwise.
        View view = LayoutInflater.from(this).inflate(R.layout.view_shop_type, null, false);
        //属性名称
        AppCompatTextView tvPropertyName = view.findViewById(R.id.tv_property_name);
        tvPropertyName.setText(propertyBean.getPropertyName());
        //属性集合布局
        ShopTypeView stvPropertys = view.findViewById(R.id.stv_propertys);
        List<PropertyDetailBean> datas = propertyBean.getDs_Propertys();
        if (datas == null || datas.size() == 0) {
            return null;
        }
        for (PropertyDetailBean bean : datas) {
            AppCompatTextView tv = new AppCompatTextView(this);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) DensityUtils.dpToPx(this, 30));
            params.setMargins((int) DensityUtils.dpToPx(this, 4), (int) DensityUtils.dpToPx(this, 4),
                    (int) DensityUtils.dpToPx(this, 4), (int) DensityUtils.dpToPx(this, 4));
            tv.setLayoutParams(params);
            tv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_shop_type_uncheck));
            tv.setGravity(Gravity.CENTER);
            tv.setMinWidth((int) DensityUtils.dpToPx(this, 60));
            tv.setText(bean.getSpecName());
            tv.setTextColor(ContextCompat.getColor(this, R.color.mySubTitle));
            tv.setTextSize(14f);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1.判断是否有其他的view处于选中状态
                    for (int i = 0; i < stvPropertys.getChildCount(); i++) {
                        View view = stvPropertys.getChildAt(i);
                        if (view instanceof AppCompatTextView) {
                            if (!view.equals(v)) { //不是点击的view  点击的view判断选中与否
                                //取消选中
                                PropertyDetailBean propertyDetailBean = (PropertyDetailBean) view.getTag();
                                presenter.updateProperty(propertyDetailBean);
                                view.setBackgroundDrawable(ContextCompat.getDrawable(ShopWebViewActivity.this, R.drawable.bg_shop_type_uncheck));
                                view.setTag(null);
                            }
                        }
                    }
                    //是否处于选中状态
                    if (tv.getTag() == null) {
                        //选中
                        tv.setBackgroundDrawable(ContextCompat.getDrawable(ShopWebViewActivity.this,
                                R.drawable.bg_shop_type_check));
                        tv.setTag(bean);
                        presenter.selectProperty(bean);
                    } else {
                        //取消选中
                        tv.setBackgroundDrawable(ContextCompat.getDrawable(ShopWebViewActivity.this,
                                R.drawable.bg_shop_type_uncheck));
                        tv.setTag(null);
                        presenter.updateProperty(bean);
                    }
                }
            });
            if (stvPropertys != null) {
                stvPropertys.addView(tv);
            }
        }
        return view;
    }

    @Override
    public void callStore(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打商家电话吗");
        builder.setMessage(phone);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(ShopWebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show(getApplicationContext(), "未授予拨打电话的权限");
                    return;
                }
                startActivity(intent);
            }
        });
        builder.setCancelable(false);
        //显示
        builder.create().show();
    }


    @Override
    public void initShopPopView() {
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.pop_shop_cart_add, null, false);
        }
        ivImg = popView.findViewById(R.id.iv_img);
        tvAmount = popView.findViewById(R.id.tv_amount);
        tvProperty = popView.findViewById(R.id.tv_property);
        tvInventory = popView.findViewById(R.id.tv_inventory);
        llPropertys = popView.findViewById(R.id.ll_propertys);
        btnOk = popView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's confirm button calls setFavorite(true), while the favorite button in
                // the bar calls setFavorite(false).
                presenter.setFavorite(true);
            }
        });
        ivClose = popView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void setPropertyText(String content) {
        // tvProperty is null until initShopPopView has run, and then the call does nothing. Blank
        // content brings back the prompt to choose a property.
        if (tvProperty != null) {
            if (CommonUtils.isBlank(content)) {
                tvProperty.setText("请选择商品属性");
            } else {
                tvProperty.setText(content);
            }
        }
    }

    @Override
    public void setPopAmount(double amount) {
        // Does nothing before initShopPopView has run, when tvAmount is still null.
        if (tvAmount != null) {
            tvAmount.setText(String.format(getString(R.string.shop_amount), amount));
        }
    }

    @Override
    public void getStoreUp(String userId, String resourcesId, String bussId) {
        // Sends the collection request and shows the model's text on success or the error message
        // on failure. No progress indicator is shown for this request.
        this.addRequest(ServiceRequests.setResourcesCollection(userId, resourcesId, bussId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object model, int pageCount) {
                super.onSuccess(success, model, pageCount);
                showMsg(model.toString());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean netWork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void hiddenPop() {
        // Dismissing here also fires the dismiss listener from showPop, so presenter.buyNow runs.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    public void loadurl(WebView view, String url) {
        // A null view or a blank URL means nothing is loaded.
        if (view == null || CommonUtils.isBlank(url)) {
            new Throwable("url is null");
        } else {
            view.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        if (resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                result = data.getData();
            } else if (photoPath != null && new File(photoPath).exists()) {
                result = Uri.fromFile(new File(photoPath));
            }
        }
        if (requestCode == REQUEST_CODE_FILE && uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == REQUEST_CODE_UPLOAD && mUploadMessageForAndroid5 != null) {
            // This path wraps a single URI in a one-element array, or passes null when there is no
            // result.
            mUploadMessageForAndroid5.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Required by View.OnClickListener. Each button gets its own lambda in initListener, so
     * nothing is handled here.
     */
    @Override
    public void onClick(View view) {

    }

}
