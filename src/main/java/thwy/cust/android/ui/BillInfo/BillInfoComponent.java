/*
 * Declares the activity-scoped Dagger component for the bill-detail screen. It draws app-wide
 * bindings from AppComponent and gets the view from BillInfoModule.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Title: BillInfoComponent
 * <p>
 * Description: 账单详情 Component
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = { ActivityModule.class, BillInfoModule.class })
public interface BillInfoComponent extends ActivityComponent {

    // Fills the activity's injected fields from this graph.
    void inject(BillInfoActivity activity);

    BillInfoPresenter getPresenter();

}
