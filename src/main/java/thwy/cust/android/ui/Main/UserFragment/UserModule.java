/*
 * Dagger module that holds the view passed to its constructor and provides that same instance on
 * request.
 */
package thwy.cust.android.ui.Main.UserFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule implements UserContract.ModuleMarker {
    private UserContract.View2 view;

    public UserModule(UserContract.View2 view) {
        this.view = view;
    }

    @Provides
    public UserContract.View2 provideView() {
        return view;
    }
}
