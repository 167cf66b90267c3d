/*
 * Declares the activity-scoped object graph for the city picker over ActivityModule,
 * SelectCityModule and AppComponent, and exposes activity injection and the presenter.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(modules = {ActivityModule.class, SelectCityModule.class},
    dependencies = AppComponent.class)
public interface SelectCityComponent extends ActivityComponent {
  void inject(SelectCityActivity activity);

  CityPresenter getPresenter();
}
