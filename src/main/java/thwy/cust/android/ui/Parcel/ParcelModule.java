/*
 * Gives the parcel component its view. The view is fixed at construction and provideView returns
 * it unchanged.
 */
package thwy.cust.android.ui.Parcel;

import dagger.Module;
import dagger.Provides;

@Module
public class ParcelModule implements ParcelContract.ParcelModuleMarker {
    private ParcelContract.View2 view;

    public ParcelModule(ParcelContract.View2 _view) {
        this.view = _view;
    }

    @Provides
    public ParcelContract.View2 provideView() {
        return view;
    }
}
