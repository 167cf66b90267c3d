package thwy.cust.android.ui.UserProving;

import gp.h_2;
import gp.i_2;

@h_2
public class UserProvingModule implements UserProvingContract.UserProvingBase{

    private UserProvingContract.View2 view;

    public UserProvingModule(UserProvingContract.View2 view) {
        this.view = view;
    }

    @i_2
    public UserProvingContract.View2 provideView() {
        return view;
    }

}
