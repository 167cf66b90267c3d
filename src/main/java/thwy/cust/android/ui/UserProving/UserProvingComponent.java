/*
 * Dagger component for the verification screen that combines the activity and verification modules
 * with AppComponent, injects the activity and supplies its presenter.
 */
package thwy.cust.android.ui.UserProving;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(modules = {ActivityModule.class, UserProvingModule.class}, dependencies = AppComponent.class)
@ActivityScope
public interface UserProvingComponent extends ActivityComponent {
    /**
     * 注入
     */
    void inject(UserProvingActivity activity);

    /**
     * 用于activity里获取Presenter
     */
    UserProvingPresenter getPresenter();
}
