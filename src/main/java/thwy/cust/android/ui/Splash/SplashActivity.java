/*
 * Shows the splash layout, builds a presenter through the splash component with this activity as
 * its view, and starts it. The presenter then calls back into exit, toLoginActivity or
 * toMainActivity. Both navigation methods launch their target with the single-top flag and finish
 * this screen, so it does not stay in the back stack. Back presses are swallowed while this screen
 * is showing.
 */
package thwy.cust.android.ui.Splash;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import app.databinding2.ActivitySplashBinding;

import thwy.cust.android.R;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;

public class SplashActivity extends BaseActivity implements SplashContract.View2 {

    private ActivitySplashBinding binding;
    private SplashContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // The activity passes itself to both ActivityModule and SplashModule, so the presenter
        // that comes back drives this same instance as its View2.
        presenter = DaggerSplashComponent.builder()
                                         .appComponent(getAppComponent())
                                         .activityModule(new ActivityModule(this))
                                         .splashModule(new SplashModule(this))
                                         .build()
                                         .getPresenter();
        presenter.start();
    }

    @Override
    public void exit() {
        finish();
        // finish on its own would only close this screen; System.exit(0) then ends the whole
        // process.
        System.exit(0);
    }

    @Override
    public void toLoginActivity() {
        Intent intent = new Intent();
        //关键代码  进行设置
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void toMainActivity() {
        Intent intent = new Intent();
        //关键代码  进行设置
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getProtocol(String html) {
        addRequest(ServiceRequests.getProtocol(html), new BaseObserver() {

            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);

            }

            @Override
            protected void onFailure(Throwable t, boolean netError, String message) {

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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only an ACTION_DOWN back event is consumed by returning true; every other key, or back
        // event with another action, goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // swallow the back key while the splash screen is showing
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
