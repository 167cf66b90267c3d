/*
 * Activity-scoped Dagger component for the key list screen; it draws on ActivityModule,
 * TslKeyModule and AppComponent and exposes the screen's presenter.
 */
package thwy.cust.android.ui.tslKey;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(modules = {ActivityModule.class, TslKeyModule.class}, dependencies = AppComponent.class)
public interface TslKeyComponent extends ActivityComponent {
    TslKeyPresenter presenter();
}
