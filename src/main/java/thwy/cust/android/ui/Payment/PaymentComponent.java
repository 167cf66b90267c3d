/*
 * Declares the payment dependency graph. It is activity-scoped, depends on AppComponent, is built
 * from ActivityModule and PaymentModule, and exposes an inject hook plus the PaymentPresenter.
 */
package thwy.cust.android.ui.Payment;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, PaymentModule.class})
public interface PaymentComponent extends ActivityComponent {
    void inject(PaymentActivity activity);
    PaymentPresenter getPresenter();
}
