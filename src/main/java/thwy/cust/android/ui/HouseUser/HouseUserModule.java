/*
 * Supplies the screen's View2 to the graph by returning the instance given at construction on
 * every provideView call.
 */
package thwy.cust.android.ui.HouseUser;

import dagger.Module;
import dagger.Provides;

@Module
public class HouseUserModule implements HouseUserContract.Empty {
    private HouseUserContract.View2 view;

    public HouseUserModule(HouseUserContract.View2 view) {
        this.view = view;
    }

    @Provides
    public HouseUserContract.View2 provideView() {
        return view;
    }
}
