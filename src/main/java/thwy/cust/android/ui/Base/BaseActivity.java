/*
 * Gives screens a shared toolkit: a full-window progress overlay attached whenever content is set,
 * toast or dialog messages, permission checks, status-bar styling, thread helpers, and network
 * requests whose subscriptions are collected in one CompositeDisposable. The IWXAPI client is
 * created and registered in onCreate and unregistered in onDestroy, so sendReq is usable only
 * between those calls. addRequest runs an Observable on the io scheduler and forwards its events
 * to a BaseObserver on the main thread through the four Observer adapter classes. onDestroy
 * disposes every request added this way. The class implements UiHost, and BaseFragment forwards
 * most of its calls here.
 */
package thwy.cust.android.ui.Base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorsario.lock.library.Response;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.utils.CustomDialogBuilder;
import thwy.cust.android.view.AndroidWorkaround;

public class BaseActivity extends AppCompatActivity implements UiHost {

    /**
     * Overlay inflated from layout_progress once per activity and added on top of the decor view.
     * It stays null until setupProgressView runs.
     */
    protected View progressView;

    /**
     * Holds the disposables of addRequest calls and is disposed in onDestroy. After that, any
     * newly added request is disposed immediately.
     */
    public final CompositeDisposable subscription = new CompositeDisposable();

    /**
     * Parent that receives the progress overlay; setContentView sets it to the window's decor
     * view.
     */
    public ViewGroup viewGroup;

    /**
     * Created in onCreate; sendReq and onDestroy assume it is non-null.
     */
    public IWXAPI mWxApi;


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Taken after super.setContentView, so the overlay is added to the window after the
        // content and draws above it.
        viewGroup = (ViewGroup) getWindow().getDecorView();
        setupProgressView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewGroup = (ViewGroup) getWindow().getDecorView();
        setupProgressView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, getString(R.string.WChatAPPID), true);
        mWxApi.registerApp(getString(R.string.WChatAPPID));

        // The AndroidWorkaround adjustment is applied only when the device reports a navigation
        // bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showMsg(String msg) {
        showMsg(msg, false);
    }

    @SuppressLint("CheckResult")
    public void showMsg(final String msg, boolean isText){
        // true shows a modal dialog with a single confirm button. false shows a short toast
        // centered on screen, using the application context.
        if (isText) {
            //得到CustomDialog对象
            new CustomDialogBuilder(this).builder().setDefaultStyle().setTitle("提示").setMsg(msg).setPositiveButton("确定", null).show();
        } else {
            Flowable.just(msg).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    Toast toast = Toast.makeText(getApplicationContext(), msg,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }

    /**
     * Same check as hasPermission. Neither asks the user; both only report the current grant.
     */
    public boolean checkPermission(String permission) {
        RxPermissions rxPermissions = new RxPermissions(this);
        return rxPermissions.isGranted(permission);
    }

    protected void setupProgressView() {
        // Fallback for a direct call before setContentView: use the root of the content view.
        if (viewGroup == null) {
            viewGroup = (ViewGroup) findViewById(android.R.id.content).getRootView();
        }
        // The null guard makes repeated setContentView calls reuse one overlay instead of stacking
        // several.
        if (progressView == null) {
            progressView = getLayoutInflater().inflate(R.layout.layout_progress, viewGroup, false);
            // The empty listener makes the overlay consume taps, so views beneath it cannot be
            // clicked while it is shown.
            progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The hidden state is requested before the overlay is added, so a screen starts
            // without the spinner.
            setProgressVisible(false);
            viewGroup.addView(progressView);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void setProgressVisible(boolean visible) {
        // Changes go through the main-thread scheduler. Before the overlay exists, the call has no
        // effect because of the null check below.
        Flowable.just(visible).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean shown) {
                        if (progressView != null) {
                            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

                            // Visibility is set at once and again when the alpha animation ends.
                            // For example, false sets GONE, fades alpha toward 0 over
                            // config_shortAnimTime milliseconds, then sets GONE again.
                            progressView.setVisibility(shown ? View.VISIBLE : View.GONE);
                            progressView.animate().setDuration(shortAnimTime).alpha(
                                    shown ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    progressView.setVisibility(shown ? View.VISIBLE : View.GONE);
                                }
                            });
                        }
                    }
                });
    }

    public void initStatusBar() {
        initStatusBar(false, false);
    }

    public void initStatusBar(boolean isDarkFontColor) {
        initStatusBar(isDarkFontColor, false);
    }


    /**
     * The fullscreen path uses requestFeature, which Android accepts only before content is set,
     * so call this variant before setContentView. Otherwise the status-bar changes apply only on
     * API 23 and above, and lower versions are left unchanged.
     */
    public void initStatusBar(boolean isDarkFontColor, boolean isFullscreenMode) {
        android.view.Window window = getWindow();
        if (isFullscreenMode) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {// Android 6.0以下版本暂不支持深色字体状态栏的修改
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
                if (isDarkFontColor) {
                    // LAYOUT_FULLSCREEN lets content draw under the status bar. LIGHT_STATUS_BAR
                    // switches the status-bar icons to a dark color for light backgrounds.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // With DRAWS_SYSTEM_BAR_BACKGROUNDS set, the transparent color takes effect and
                // the content shows through the bar.
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    public thwy.cust.android.ui.Base.AppComponent getAppComponent() {
        // Requires the application class to be App; any other Application makes the cast throw
        // ClassCastException.
        return ((App) getApplication()).getAppComponent();
    }

    public void addRequest(Observable<String> observable, BaseObserver baseObserver) {
        // Work runs on the io scheduler and callbacks land on the main thread. The returned
        // disposable is tracked, so onDestroy cancels a request still in flight.
        subscription.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ObserverNextConsumer.create(baseObserver), ObserverErrorConsumer.create(baseObserver),
                ObserverCompleteAction.create(baseObserver), ObserverSubscribeConsumer.create(baseObserver)));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @SuppressLint("CheckResult")
    public void run(Runnable runnable) {
        // Each call runs the runnable once on a new thread.
        Flowable.just(runnable).observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Runnable>() {
                    @Override
                    public void accept(Runnable r) {
                        r.run();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void post(Runnable runnable){
        // The runnable runs once, later, on the main thread, even when post is called from the
        // main thread.
        Flowable.just(runnable).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Runnable>() {
                    @Override
                    public void accept(Runnable r) {
                        r.run();
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void postDelayed(Runnable runnable, long delay) {
        // The timer fires once after delay milliseconds, so 500 gives half a second, and then the
        // runnable runs on the main thread.
        Flowable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        runnable.run();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops tracked requests from delivering further callbacks to this activity.
        subscription.dispose();
        mWxApi.unregisterApp();
    }

    @SuppressLint("CheckResult")
    public void requestPermission(final String permission, Consumer<Boolean> success) {
        // The consumer receives true when the permission is granted and false otherwise, on the
        // main thread.
        new RxPermissions(this)
                .request(permission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success);
    }

    public boolean hasPermission(String permission) {
        RxPermissions rxPermissions = new RxPermissions(this);
        return rxPermissions.isGranted(permission);
    }


    public void sendReq(Bitmap bitmap) {
        // When the client app is not installed, nothing is sent and a message is shown instead.
        if (mWxApi.isWXAppInstalled()) {

            WXImageObject imageObject = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The time-based transaction string lets each request be told apart from earlier ones.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mWxApi.sendReq(req);
        } else {
            showMsg("请安装微信");
        }
    }



    /**
     * Reports each share outcome (success, failure, cancel) as a toast through showMsg.
     */
    private PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showMsg("分享成功");
        }
        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            showMsg("分享失败");
        }
        @Override
        public void onCancel(Platform platform, int i) {
            showMsg("分享取消");
        }
    };

    public void jShare(Bitmap bitmap) {
        // Sharing proceeds only when JShareInterface reports a valid client for Wechat.Name;
        // otherwise a message is shown.
        if (JShareInterface.isClientValid(Wechat.Name)) {
            ShareParams shareParams = new ShareParams();
            shareParams.setShareType(2);
            shareParams.setImageData(bitmap);
            JShareInterface.share(Wechat.Name, shareParams, shareListener);
        } else {
            showMsg("分享无效");
        }
    }

    /**
     * 错误显示
     */
    public void showErrorMsg(int errorCode, String errorDescription){

        // A non-empty description takes precedence. Only when it is null or empty is the code
        // looked up: four codes get fixed texts and the rest go through
        // Response.getErrorDescription. For example, code 2000002 with an empty description gives
        // its fixed text followed by 2000002.
        if(TextUtils.isEmpty(errorDescription)){
            switch (errorCode) {
                case 1000001:
                    showMsg("开门失败，该钥匙类型不支持蓝牙开门" + errorCode);
                    break;
                case 1000002:
                    showMsg("该钥匙类型不支持远程开门" + errorCode);
                    break;
                case 2000001:
                    showMsg("该钥匙不在有效期内" + errorCode);
                    break;
                case 2000002:
                    showMsg("该钥匙已过期" + errorCode);
                    break;
                default:
                    showMsg("开门失败，" + Response.getErrorDescription(BaseActivity.this, errorCode));
                    break;
            }
        }else{
            showMsg("开门失败，" + errorDescription);
        }
    }



    /**
     * 关闭输入法
     */
    public void closeSoft(EditText outsideEdittext) {
        // Hides the keyboard for the window that holds the given EditText.
        InputMethodManager imm =  (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(outsideEdittext.getWindowToken(), 0);
    }



    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp = this.getWindow().getAttributes();
        // The alpha applies to the whole window: 0.5f makes it half transparent and 1.0f restores
        // it to fully opaque.
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }




}
