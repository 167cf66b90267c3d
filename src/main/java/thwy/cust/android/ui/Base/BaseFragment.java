/*
 * Implements UiHost by delegating to the host activity when it is a BaseActivity, and otherwise
 * doing the work itself with a simpler fallback. When delegated, permissions, messages, progress,
 * requests and status-bar changes follow the activity's state. A request added through addRequest
 * then lives until the activity is destroyed, not the fragment. The fragment's own
 * CompositeDisposable tracks only requests made in the fallback path and is disposed in onDestroy.
 * run and postDelayed never delegate.
 */
package thwy.cust.android.ui.Base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.TimeUnit;

import thwy.cust.android.service.response.BaseObserver;

public class BaseFragment extends Fragment implements UiHost {

    /**
     * Used only when the host is not a BaseActivity; delegated requests go into the activity's
     * subscription instead.
     */
    public final CompositeDisposable subscription = new CompositeDisposable();

    @SuppressLint("CheckResult")
    public void requestPermission(String permission, Consumer<Boolean> success){
        // Both branches deliver the result to success on the main thread, true when granted.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).requestPermission(permission, success);
        }else{
            new RxPermissions(getActivity())
                    .request(permission)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success);
        }
    }

    public boolean hasPermission(String permission){
        if(getActivity() instanceof BaseActivity){
            return ((BaseActivity) getActivity()).hasPermission(permission);
        }else{
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            return rxPermissions.isGranted(permission);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showMsg(String msg) {
        // The fallback toast uses default placement, unlike the centered one from BaseActivity.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).showMsg(msg);
        }else{
            Flowable.just(msg).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), msg,
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
            });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void run(Runnable runnable) {
        // Each call runs the runnable once on a new thread, without delegating.
        Flowable.just(runnable).observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Runnable>() {
                    @Override
                    public void accept(Runnable r) {
                        r.run();
                    }
                });
    }

    public void initStatusBarDefault(){
        initStatusBar(false, false);
    }

    public void initStatusBar(boolean isDarkFontColor){
        initStatusBar(isDarkFontColor, false);
    }

    public void initStatusBar(boolean isDarkFontColor, boolean isFullscreenMode) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).initStatusBar(isDarkFontColor, isFullscreenMode);
        } else {
            android.view.Window window = getActivity().getWindow();
            if (isFullscreenMode) {
                // requestFeature is skipped once the decor view exists, since Android rejects it
                // after content is set. The fullscreen flags are still added.
                if (window.peekDecorView() == null) {
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                // Below API 23 the non-fullscreen case changes nothing.
                if (Build.VERSION.SDK_INT >= 23) {// Android 6.0以下版本暂不支持深色字体状态栏的修改
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
                    if (isDarkFontColor) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Without a BaseActivity host there is no overlay, so the call has no effect.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).setProgressVisible(visible);
        }
    }

    public <T> void addRequest(Observable<String> observable, BaseObserver baseObserver) {
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).addRequest(observable, baseObserver);
        }else{
            // Same scheduling as BaseActivity.addRequest: io for the work and the main thread for
            // the four BaseObserver callbacks. The disposable is kept for onDestroy.
            subscription.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(next -> {
                baseObserver.onNext(next);
            }, error -> {
                baseObserver.onError(error);
            }, () -> {
                baseObserver.onComplete();
            }, disposable -> {
                baseObserver.onSubscribe(disposable);
            }));
        }
    }

    /**
     * The same as addRequest.
     */
    public void addRequest2(Observable<String> observable, BaseObserver baseObserver) {
        addRequest(observable, baseObserver);
    }

    /**
     * The same as initStatusBar(boolean).
     */
    public void initStatusBar3(boolean isDarkFontColor) {
        initStatusBar(isDarkFontColor);
    }

    public void postDelayed(Runnable runnable, long delay){
        // Fires once after delay milliseconds on the main thread, always from the fragment rather
        // than the activity.
        Flowable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        runnable.run();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the fallback requests; the activity's onDestroy cancels the delegated
        // ones.
        subscription.dispose();
    }
}
