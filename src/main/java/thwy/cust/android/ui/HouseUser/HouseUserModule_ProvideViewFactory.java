/*
 * Adapts HouseUserModule into a View2 factory. get and provideView both defer to the module and
 * throw NullPointerException with a message if it returns null.
 */
package thwy.cust.android.ui.HouseUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseUserModule_ProvideViewFactory implements Factory<HouseUserContract.View2> {
    private final HouseUserModule module;

    public HouseUserModule_ProvideViewFactory(HouseUserModule module) {
        this.module = module;
    }

    @Override
    public HouseUserContract.View2 get() {
        return provideView();
    }

    public HouseUserContract.View2 provideView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call wraps the given module in a new factory.
     */
    public static Factory<HouseUserContract.View2> create(HouseUserModule module) {
        return new HouseUserModule_ProvideViewFactory(module);
    }
}
