/*
 * Dagger component for the work-list screen: it combines ActivityModule and AllworkModule with
 * AppComponent, injects the activity's fields and creates its presenter.
 */
package thwy.cust.android.ui.Allwork;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(modules = {ActivityModule.class, AllworkModule.class}, dependencies = AppComponent.class)
@ActivityScope
public interface AllworkActivityComponent extends ActivityComponent {

    void inject(AllworkActivity service);

    AllworkPresenter getPresenter();
}
