/*
 * Declares the graph for the house screen: ActivityModule and SelectHouseModule plus AppComponent,
 * which supplies apiService; inject fills fields and getPresenter hands out a presenter.
 */
package thwy.cust.android.ui.SelectHouse;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(modules = {ActivityModule.class, SelectHouseModule.class}, dependencies = AppComponent.class)
@ActivityScope
public interface SelectHouseComponent extends ActivityComponent {

    void inject(SelectHouseActivity activity);
    SelectHousePresenter getPresenter();
}
