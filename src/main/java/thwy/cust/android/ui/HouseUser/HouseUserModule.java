package thwy.cust.android.ui.HouseUser;

import gp.h_2;
import gp.i_2;

/**
 * Provides the view passed to the constructor. HouseUserActivity passes itself.
 */
@h_2
public class HouseUserModule implements HouseUserContract.Empty {
    private HouseUserContract.View2 view;

    public HouseUserModule(HouseUserContract.View2 view) {
        this.view = view;
    }

    @i_2
    public HouseUserContract.View2 provideView() {
        return view;
    }
}
