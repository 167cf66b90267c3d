/*
 * Declares the activity-scoped graph for the room-sign screen from ActivityModule and
 * HouseListModule, and takes the service from AppComponent.
 */
package thwy.cust.android.ui.HouseList;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(
    modules = {
            ActivityModule.class,
            HouseListModule.class
    },
            dependencies = AppComponent.class
)
public interface HouseListComponent extends ActivityComponent {

    void inject(HouseListActivity activity);

    // Dagger builds a new presenter for each call, as DaggerHouseListComponent shows.
    HouseListPresenter getPresenter();

}
