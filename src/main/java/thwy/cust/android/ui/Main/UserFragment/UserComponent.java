/*
 * Dagger component interface for the user screen, scoped per activity, that hands out
 * UserPresenter instances built from its modules and AppComponent.
 */
package thwy.cust.android.ui.Main.UserFragment;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(modules = {ActivityModule.class, UserModule.class}, dependencies = AppComponent.class)
public interface UserComponent {

    UserPresenter getPresenter();
}
