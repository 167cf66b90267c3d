/*
 * Activity-scoped Dagger component that depends on AppComponent and combines ActivityModule with
 * RequestCallerModule. It exposes inject and a presenter accessor.
 */
package thwy.cust.android.ui.RequestCaller;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@dagger.Component(modules = {ActivityModule.class, RequestCallerModule.class},
        dependencies = AppComponent.class
)
public
interface RequestCallerComponent extends ActivityComponent{
    void inject(RequestCallerActivity activity);
    RequestCallerPresenter presenter();
}
