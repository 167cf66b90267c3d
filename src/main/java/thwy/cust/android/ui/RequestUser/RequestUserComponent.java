/*
 * Declares the activity-scoped object graph for the invite form, built from ActivityModule and
 * RequestUserModule on top of AppComponent, and exposes inject and the presenter.
 */
package thwy.cust.android.ui.RequestUser;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(modules = {ActivityModule.class, RequestUserModule.class}, dependencies = AppComponent
    .class)
public interface RequestUserComponent extends ActivityComponent {

  void inject(RequestUserActivity activity);

  RequestUserPresenter getPresenter();
}
