/*
 * Supplies the view it was built with; the activity passes itself, so the presenter receives the
 * activity as its View2.
 */
package thwy.cust.android.ui.UserDetail;

import dagger.Module;
import dagger.Provides;

@Module
public class UserDetailModule implements UserDetailContract.BaseModule{

    private UserDetailContract.View2 view;

    public UserDetailModule(UserDetailContract.View2 view) {
        this.view = view;
    }

    @Provides
    public UserDetailContract.View2 provideView() {
        return view;
    }
}
