/*
 * Supplies the view given to its constructor as the View2 dependency; SelectHouseActivity passes
 * itself, so the presenter drives that activity.
 */
package thwy.cust.android.ui.SelectHouse;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectHouseModule implements SelectHouseContract.ModuleContract {

    private SelectHouseContract.View2 view;

    public SelectHouseModule(SelectHouseContract.View2 view) {
        this.view = view;
    }

    @Provides
    public SelectHouseContract.View2 provideView() {
        return this.view;
    }
}
