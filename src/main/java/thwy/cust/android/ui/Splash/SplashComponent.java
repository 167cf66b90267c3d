package thwy.cust.android.ui.Splash;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Dagger component for the splash screen, scoped per activity, combining the activity and splash
 * modules with the app component and exposing the presenter.
 */
@ActivityScope
@Component(
        modules = {ActivityModule.class, SplashModule.class},
        dependencies = AppComponent.class
)
public interface SplashComponent extends ActivityComponent {

    SplashPresenter getPresenter();
}
