package thwy.cust.android.ui.SelectHouse;

import gp.h_2;
import gp.i_2;

/**
 * Supplies the activity, passed in at construction, as SelectHouseContract.View2 for the
 * component.
 */
@h_2
public class SelectHouseModule implements SelectHouseContract.ModuleContract {

    private SelectHouseContract.View2 view;

    public SelectHouseModule(SelectHouseContract.View2 view) {
        this.view = view;
    }

    @i_2
    public SelectHouseContract.View2 provideView() {
        return this.view;
    }
}
