/*
 * Declares the house user graph, built from the activity and house user modules plus AppComponent
 * and scoped to one activity, with injection and presenter lookup.
 */
package thwy.cust.android.ui.HouseUser;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(modules = {ActivityModule.class, HouseUserModule.class,}, dependencies = AppComponent.class)
@ActivityScope
public interface HouseUserComponent extends ActivityComponent {

    void inject(HouseUserActivity houseUserActivity);

    HouseUserPresenter getPresenter();
}
