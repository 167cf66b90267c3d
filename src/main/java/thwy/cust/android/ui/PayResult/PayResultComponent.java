/*
 * Declares the pay-result dependency graph. It is activity-scoped, depends on AppComponent, is
 * built from ActivityModule and PayResultModule, and exposes an inject hook plus the presenter.
 */
package thwy.cust.android.ui.PayResult;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, PayResultModule.class})
public interface PayResultComponent extends ActivityComponent {
    void inject(PayResultActivity activity);
    PayResultPresenter getPresenter();
}
