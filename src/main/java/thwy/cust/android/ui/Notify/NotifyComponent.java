/*
 * Declares the notification screen's activity-scoped graph over AppComponent. Because it extends
 * AppComponent, it also re-exposes the context and API service, which the implementation forwards.
 */
package thwy.cust.android.ui.Notify;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(modules = {ActivityModule.class, NotifyModule.class}, dependencies = AppComponent.class)
public interface NotifyComponent extends AppComponent{
    void inject(NotifyActivity notifyActivity);
    NotifyPresenter getPresenter();
}
