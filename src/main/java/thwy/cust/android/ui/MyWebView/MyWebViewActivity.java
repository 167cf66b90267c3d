/*
 * Shows a titled page in a com.tencent.smtt WebView and lets the page pick images from the gallery
 * or the camera. onCreate builds the component, gets the presenter and hands it the launching
 * Intent. The presenter then calls back initTitleBar, initOnclick, initWebView and loadUrl in that
 * order, so binding must already be set. Links clicked inside the page are routed back through
 * loadurl. Each of the two chrome-client file-chooser paths parks a callback in a field, which
 * onActivityResult answers and clears. The title starts from the Intent and is replaced by any
 * non-blank title the page reports.
 */
package thwy.cust.android.ui.MyWebView;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import app.databinding2.ActivityWebviewBinding;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;

public class MyWebViewActivity extends BaseActivity implements MyWebViewContract.View2 {

    private ActivityWebviewBinding binding;

    private MyWebViewContract.Presenter presenter;

    /**
     * Intent extra keys read by MyWebViewPresenter.handleIntent; launchers put the heading and URL
     * under these names.
     */
    public static final String Heading = "heading";
    public static final String Url = "url";
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before handleIntent below, since every view callback it triggers
        // reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        //注入依赖
        MyWebViewComponent component = DaggerMyWebViewComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .myWebViewModule(new MyWebViewModule(this))
                .build();
        component.inject(this);
        // handleIntent drives the whole setup, so the page starts loading before onCreate returns.
        presenter = component.getPresenter();
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar(String title) {
        Drawable img = ContextCompat.getDrawable(this,R.mipmap.title_back_black);
        // setCompoundDrawables draws a drawable only within its bounds, so 20dp is converted to
        // pixels for this screen's density and set explicitly first.
        img.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int)DensityUtils.dpToPx(this,20));
        binding.tvBack.setCompoundDrawables(img, null, null, null);
        binding.tvTitle.setText(title);
    }

    @Override
    public void initOnclick() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pages come from cache when a copy exists, even an expired one, and from the network
            // otherwise. This mode is only set from API 19 up.
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Together with wide view port, this makes the page lay out at its viewport width and open
        // zoomed out to fit the screen.
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.requestFocus(View.FOCUS_DOWN);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.addJavascriptInterface(new Object() {
        }, "MobileSoft");
        // The back key inside the WebView closes the activity instead of stepping back through
        // page history. Only key-down of back is consumed; every other key falls through to the
        // WebView.
        binding.webView.setOnKeyListener((arg0, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        });
    }

    @Override
    public void loadUrl(String url) {
        // Loading goes through loadurl, so the blank check and cookie setup apply to the first
        // page as well as to followed links.
        this.url = url;
        Log.e("wxj", url + "");
        loadurl(binding.webView, url);
    }

    public void loadurl(WebView view, String url) {
        // A null view or blank URL returns without loading. The presenter passes an empty string
        // when the Intent had no URL, so in that case the WebView stays empty.
        if (view == null || CommonUtils.isBlank(url)) {
            Throwable throwable = new Throwable("url is null");
            return;
        }
        // Cookie acceptance is set up before every load, including each link followed via
        // shouldOverrideUrlLoading, so cookies are accepted from the first request.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        view.loadUrl(url);
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            loadurl(view, url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    };


    /**
     * Pending callback from onShowFileChooser (array form). Like filePathCallback, which serves
     * openFileChooser, it is non-null only while a chooser started by this screen is open.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private ValueCallback<Uri> filePathCallback;
    /**
     * Path the camera intent was told to write its photo to. onActivityResult reads it back when
     * the result Intent carries no data URI.
     */
    private String cameraImagePath;
    /**
     * The request codes let onActivityResult tell which pending callback to answer and ignore
     * unrelated results.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;
    private static final int REQUEST_CODE_FILE_CHOOSER_ANDROID5 = 2;

    /**
     * Handles page file-chooser requests, drives the progress bar, answers cache-quota requests
     * and copies the page title into the title bar.
     */
    WebChromeClient chromeClient = new WebChromeClient() {


        public void startFileChooser(final ValueCallback<Uri> filePathCallback) {
            startFileChooserWithType(filePathCallback, "");
        }

        public void startFileChooserWithType(final ValueCallback<Uri> filePathCallback, final String acceptType) {
            // While a single-Uri chooser is pending, a new request returns without starting
            // anything, and its callback is not answered.
            if (MyWebViewActivity.this.filePathCallback != null) {
                return;
            }
            MyWebViewActivity.this.filePathCallback = filePathCallback;

            MyWebViewActivity.this.startActivityForResult(createFileChooserIntent(), REQUEST_CODE_FILE_CHOOSER);
        }

        @Override
        public void openFileChooser(final ValueCallback<Uri> filePathCallback, final String acceptType, final String capture) {
            startFileChooserWithType(filePathCallback, "");
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {

            // Returns true whether it opens a chooser or, with one already pending, ignores the
            // new callback; true tells the WebView the app takes charge of answering.
            if (mUploadMessageForAndroid5 != null) {
                return true;
            }
            mUploadMessageForAndroid5 = filePathCallback;
            MyWebViewActivity.this.startActivityForResult(createFileChooserIntent(), REQUEST_CODE_FILE_CHOOSER_ANDROID5);
            return true;
        }

        private Intent createFileChooserIntent() {
            // The gallery picker (openable images) becomes the chooser's main target via
            // EXTRA_INTENT. The camera intent is offered beside it as an extra initial choice.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
            return chooserIntent;
        }

        private Intent createChooserIntent(Intent... intents) {
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择");
            return chooserIntent;
        }

        private Intent createCameraIntent() {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A new timestamped file name is chosen each time a chooser intent is built, so
            // cameraImagePath names the most recent camera target.
            cameraImagePath = AppConfig.getCameraDir() + System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
            return cameraIntent;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if hidden and sets its
            // position, so a following page load brings the bar back.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
                setProgressVisible(false);
            } else {
                if (binding.progressBar.getVisibility() == View.GONE) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                binding.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(
                long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space the page asked for; for example, a request for 5 MB raises
            // the quota to 10 MB.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }

        @Override
        public void onReceivedTitle(WebView view, String titles) {
            super.onReceivedTitle(view, titles);
            // A blank page title leaves the heading taken from the Intent in place.
            if (!CommonUtils.isBlank(titles)) {
                binding.tvTitle.setText(titles);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are left to the base class only.
        if (requestCode != REQUEST_CODE_FILE_CHOOSER && requestCode != REQUEST_CODE_FILE_CHOOSER_ANDROID5) {
            return;
        }
        Uri result = null;
        // A data URI from the picker takes priority. Without one, the camera file is used only if
        // it was actually written. A cancel leaves result null, which is still delivered below.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                result = data.getData();
            } else if (cameraImagePath != null && new File(cameraImagePath).exists()) {
                result = Uri.fromFile(new File(cameraImagePath));
            }
        }
        // Each path gets its own shape: a bare Uri, or a one-element array, or null when nothing
        // was picked. Its field is then cleared so the next chooser request is accepted.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
            }
            filePathCallback = null;
        } else {
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5.onReceiveValue(result == null ? null : new Uri[]{result});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

}
