/*
 * Dagger component for the repair-detail screen. It is built from the activity and screen modules
 * on top of AppComponent, injects the activity and supplies its presenter.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@Component(modules = {ActivityModule.class,RepairDetailModule.class},dependencies = AppComponent.class)
@ActivityScope
public interface RepairDetailComponent extends ActivityComponent {
    void inject(RepairDetailActivity activity);
    RepairDetailPresenter presenter();
}
