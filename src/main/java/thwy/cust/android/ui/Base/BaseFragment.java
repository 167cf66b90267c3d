package thwy.cust.android.ui.Base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import gt.k_2;

import java.util.concurrent.TimeUnit;

import thwy.cust.android.service.response.BaseObserver;

/**
 * Fragment base that hands work to its host when the host is a BaseActivity, and does the work
 * itself otherwise.
 */
public class BaseFragment extends Fragment implements UiHost {

    public final gy.b_2 subscription = new gy.b_2();

    @SuppressLint("CheckResult")
    public void requestPermission(String permission, ha.g_2<Boolean> success){
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).requestPermission(permission, success);
        }else{
            new eu.b_2(getActivity())
                    .c(permission)
                    .a(gw.a_2.a())
                    .j(success);
        }
    }

    public boolean hasPermission(String permission){
        if(getActivity() instanceof BaseActivity){
            return ((BaseActivity) getActivity()).hasPermission(permission);
        }else{
            eu.b_2 rxPermissions = new eu.b_2(getActivity());
            return rxPermissions.a(permission);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showMsg(String msg) {
        // The fallback toast keeps default placement instead of the activity's centred toast.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).showMsg(msg);
        }else{
            k_2.a_(msg).c(gw.a_2.a()).k(new ha.g_2<String>() {
                @Override
                public void a(String s) {
                    // getActivity() is read when the toast runs, so the fragment must still be
                    // attached at that point.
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
        k_2.a_(runnable).a(hv.a_2.d())
                .k(new ha.g_2<Runnable>() {
                    @Override
                    public void a(Runnable r) {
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
            // For hosts that are not a BaseActivity, this copies BaseActivity's status bar logic
            // on the host window.
            android.view.Window window = getActivity().getWindow();
            if (isFullscreenMode) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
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
        // Without a BaseActivity host, this call does nothing.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).setProgressVisible(visible);
        }
    }

    public <T> void addRequest(gt.y_2<String> observable, BaseObserver baseObserver) {
        // Delegated requests are disposed when the activity is destroyed, not this fragment. Only
        // the fallback path uses this fragment's subscription.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).addRequest(observable, baseObserver);
        }else{
            subscription.a(observable.c(hv.a_2.b()).a(gw.a_2.a()).a((ha.g_2<String>) next -> {
                baseObserver.onNext(next);
            }, (ha.g_2<Throwable>) error -> {
                baseObserver.onError(error);
            }, () -> {
                baseObserver.onComplete();
            }, (ha.g_2<gy.c_2>) disposable -> {
                baseObserver.onSubscribe(disposable);
            }));
        }
    }

    public void postDelayed(Runnable runnable, long delay){
        // delay is in milliseconds. The stream is not tracked, so the runnable still runs after
        // onDestroy.
        k_2.b(delay, TimeUnit.MILLISECONDS).a(gw.a_2.a())
                .k(new ha.g_2<Long>() {
                    @Override
                    public void a(Long aLong) {
                        runnable.run();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the requests added on the fallback path of addRequest.
        subscription.c();
    }
}
