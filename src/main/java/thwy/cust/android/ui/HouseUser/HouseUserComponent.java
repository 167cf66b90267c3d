package thwy.cust.android.ui.HouseUser;

import gp.d_2;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@d_2(a = {ActivityModule.class, HouseUserModule.class,}, b = AppComponent.class)
@ActivityScope
public interface HouseUserComponent extends ActivityComponent {

    // Fills only apiService.
    void inject(HouseUserActivity houseUserActivity);

    // Returns a new presenter on each call.
    HouseUserPresenter getPresenter();
}
