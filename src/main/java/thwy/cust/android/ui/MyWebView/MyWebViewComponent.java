/*
 * Declares the web screen's activity-scoped injection graph, built from the activity and web-view
 * modules on top of AppComponent, which hands out the presenter.
 */
package thwy.cust.android.ui.MyWebView;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(modules={ActivityModule.class,MyWebViewModule.class},dependencies=AppComponent.class)
public interface MyWebViewComponent {
    void inject(MyWebViewActivity activity);

    MyWebViewPresenter getPresenter();
}
