package thwy.cust.android.ui.UserProving;

import gp.d_2;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@d_2(a = {ActivityModule.class, UserProvingModule.class}, b = AppComponent.class)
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
