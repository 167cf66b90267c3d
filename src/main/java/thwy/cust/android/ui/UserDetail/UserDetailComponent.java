/*
 * Declares the activity-scoped user detail graph, depending on AppComponent for the API service
 * and on two modules for the activity and the view.
 */
package thwy.cust.android.ui.UserDetail;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

@SuppressWarnings("all")
@ActivityScope
@Component(
        dependencies = AppComponent.class, modules = {
        ActivityModule.class,
        UserDetailModule.class
})
public interface UserDetailComponent extends ActivityComponent {
  void inject(UserDetailActivity view);
  UserDetailPresenter presenter();

}
