/*
 * Declares the parcel screen's component. It depends on AppComponent for shared services, draws on
 * ActivityModule and ParcelModule, and exposes injection of the activity and creation of its
 * presenter.
 */
package thwy.cust.android.ui.Parcel;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(modules = {ActivityModule.class, ParcelModule.class}, dependencies = AppComponent.class)
@ActivityScope
public interface ParcelComponent extends ActivityComponent {
    void inject(ParcelActivity activity);
    ParcelPresenter presenter();
}
