/*
 * Declares an activity-scoped component that depends on the app component and combines the
 * activity and my-post modules. It exposes activity injection and presenter creation.
 */
package thwy.cust.android.ui.MyPost;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = {ActivityModule.class, MyPostModule.class})
public interface MyPostComponent extends ActivityComponent {
    void inject(MyPostActivity activity);
    MyPostPresenter presenter();
}
