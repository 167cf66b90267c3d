/*
 * Dagger component for the notice screen that adds activity injection and presenter creation on
 * top of the AppComponent it depends on, reusing that component's context and API service.
 */
package thwy.cust.android.ui.property;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(modules = {ActivityModule.class, PropertyModule.class}, dependencies = AppComponent.class)
public interface PropertyComponent extends AppComponent {

    void inject(PropertyActivity activity);

    PropertyPresenterImpl getPresenter();

}
