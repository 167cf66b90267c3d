/*
 * Declares the registration screen's activity-scoped Dagger component. It is built from the
 * activity and register modules, depends on AppComponent and exposes the presenter.
 */
package thwy.cust.android.ui.Regist;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(modules = {ActivityModule.class, RegisterModule.class}, dependencies = AppComponent.class)
@ActivityScope
public interface RegisterComponent extends ActivityComponent {
    RegisterPresenter getPresenter();
}
