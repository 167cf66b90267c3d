/*
 * Declares the Opinion screen's component. ActivityModule and OpinionModule supply its bindings,
 * and AppComponent must be given as a dependency. It exposes injection into OpinionActivity and a
 * way to get an OpinionPresenter.
 */
package thwy.cust.android.ui.Opinion;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(modules = {ActivityModule.class, OpinionModule.class},dependencies = AppComponent.class)
@ActivityScope
public interface OpinionComponent extends ActivityComponent {
    void inject(OpinionActivity activity);
    OpinionPresenter getPresenter();
}
