package thwy.cust.android.ui.Main.UserFragment;

import gp.h_2;
import gp.i_2;

/**
 * Holds the view given at construction so the presenter can call back into it.
 */
@h_2
public class UserModule implements UserContract.ModuleMarker {
    private UserContract.View2 view;

    public UserModule(UserContract.View2 view) {
        this.view = view;
    }

    @i_2
    public UserContract.View2 provideView() {
        return view;
    }
}
