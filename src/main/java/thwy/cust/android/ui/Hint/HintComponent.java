/*
 * Dagger component for the notice screen. It combines ActivityModule and HintModule, depends on
 * AppComponent for shared services, injects HintActivity and hands out its presenter.
 */
package thwy.cust.android.ui.Hint;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(
  modules = {ActivityModule.class, HintModule.class},
  dependencies = AppComponent.class
)
@ActivityScope
public interface HintComponent extends ActivityComponent {
    void inject(HintActivity mActivity);

    // In HintComponentImpl each call builds a new presenter, so callers must keep the one they
    // receive.
    HintPresenter getPresenter();
}
