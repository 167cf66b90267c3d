/*
 * Factory that returns the view held by a HouseModule, throwing a NullPointerException with a
 * message if the module returns null. get and getView give the same result, and create is a static
 * way to build the factory.
 */
package thwy.cust.android.ui.House;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HouseModuleProvideViewFactory implements Factory {

    private final HouseModule module;

    @Override
    public Object get() {
        return getView();
    }

    public HouseModuleProvideViewFactory(HouseModule module) {
        this.module = module;
    }

    public HouseContract.View2 getView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HouseContract.View2> create(HouseModule module) {
        return new HouseModuleProvideViewFactory(module);
    }
}
