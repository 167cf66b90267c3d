/*
 * Dagger component for the community screen that depends on the app component and hands the
 * fragment its presenter.
 */
package community;

import dagger.Component;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(dependencies = {AppComponent.class},modules = {ActivityModule.class,CommunityModule.class})
public interface CommunityComponent {
    CommunityPresenterImpl getPresenter();
}
