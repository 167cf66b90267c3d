/*
 * Decides where the splash screen goes next. start asks the view for permission to write external
 * storage, and on refusal it shows a message and exits the app. Once permission is granted, a
 * one-second timer on the main thread routes to login when no saved user loads, and to the main
 * screen otherwise.
 */
package thwy.cust.android.ui.Splash;

import android.Manifest;
import android.annotation.SuppressLint;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import thwy.cust.android.model.User.UserModel;

public class SplashPresenter implements SplashContract.Presenter {

    private SplashContract.View2 view;
    private UserModel userModel;
    private static Disposable pendingRoute;

    @Inject
    public SplashPresenter(SplashContract.View2 view, UserModel model) {
        this.view = view;
        this.userModel = model;
    }

    @SuppressLint("CheckResult")
    @Override
    public void start() {
        // pendingRoute is static and so shared by all presenters. Any timer still pending from an
        // earlier start is disposed first, so only one route can fire.
        if (pendingRoute != null) {
            pendingRoute.dispose();
            pendingRoute = null;
        }
        view.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, isGranted -> {
            if (!isGranted) {
                view.showMsg("您拒绝了APP使用存储权限,请到设置中打开授权");
                view.exit();
                return;
            }
            pendingRoute = Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                      .subscribe(aLong -> {
                          pendingRoute = null;
                          if (userModel.loadUserBean() == null) {
                              view.toLoginActivity();
                          } else {
                              view.toMainActivity();
                          }
                      });
        });
    }
}
