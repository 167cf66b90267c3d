/*
 * Holds the activity passed in as the view and supplies it to Dagger as View2.
 */
package thwy.cust.android.ui.HouseList;

import dagger.Module;
import dagger.Provides;

@Module
public class HouseListModule implements HouseListContract.Model {

    private HouseListContract.View2 view;

    public HouseListModule(HouseListContract.View2 view) {
        this.view = view;
    }

    @Provides
    public HouseListContract.View2 provideView() {
        return view;
    }
}
