package thwy.cust.android.ui.RequestCaller;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@gp.d_2(
        a = {ActivityModule.class, RequestCallerModule.class},
        b = AppComponent.class
)
public
interface RequestCallerComponent extends ActivityComponent{
    void inject(RequestCallerActivity activity);
    RequestCallerPresenter presenter();
}
