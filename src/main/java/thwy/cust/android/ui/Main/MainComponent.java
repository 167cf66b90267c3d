/*
 * Dagger component for the main screen, scoped per activity, combining ActivityModule and
 * MainModule with AppComponent and exposing the MainPresenter.
 */
package thwy.cust.android.ui.Main;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(modules = {ActivityModule.class, MainModule.class}, dependencies = AppComponent.class)
public interface MainComponent extends ActivityComponent {
    MainPresenter presenter();
}
