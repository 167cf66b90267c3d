/*
 * Dagger module that keeps the view passed to its constructor and provides it as
 * HouseContract.View2.
 */
package thwy.cust.android.ui.House;

import dagger.Module;
import dagger.Provides;

@Module
public class HouseModule implements HouseContract.ModuleContract{
    private HouseContract.View2 view;

    public HouseModule(HouseContract.View2 view) {
        this.view = view;
    }

    @Provides
    public HouseContract.View2 provideView() {
        return view;
    }

}
