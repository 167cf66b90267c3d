package thwy.cust.android.ui.Main.UserFragment;

import gp.d_2;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Components declared with UserModule for the view and AppComponent as dependency.
 */
@ActivityScope
@d_2(a = {ActivityModule.class, UserModule.class}, b = AppComponent.class)
public interface UserComponent {

    UserPresenter getPresenter();
}
