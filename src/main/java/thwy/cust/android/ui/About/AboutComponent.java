/*
 * Dagger component for the About screen, combining ActivityModule and AboutModule with an
 * AppComponent dependency; the activity takes its presenter from getPresenter.
 */
package thwy.cust.android.ui.About;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@dagger.Component(modules = {ActivityModule.class,AboutModule.class}
        ,dependencies = AppComponent.class)
public interface AboutComponent extends ActivityComponent {

    void inject(AboutActivity activity);

    AboutPresenter getPresenter();

}
