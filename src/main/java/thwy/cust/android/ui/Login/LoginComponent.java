package thwy.cust.android.ui.Login;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Dagger component for one login activity, joining ActivityModule and LoginModule with
 * AppComponent as a dependency; DaggerLoginComponent is its generated builder.
 */
@ActivityScope
@Component(
        modules = {ActivityModule.class, LoginModule.class},
        dependencies = AppComponent.class
)
public interface LoginComponent extends ActivityComponent {

    // Returns a presenter built with the view that LoginModule holds.
    LoginPresenter getPresenter();
}
