/*
 * Dagger component, in activity scope, that combines the app-wide component with the activity and
 * repair modules and hands out a ComplaintPresenter for this screen.
 */
package thwy.cust.android.ui.Repair;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, RepairModule.class})
public interface RepairComponent extends ActivityComponent {
    ComplaintPresenter getRepairComponent();
}
