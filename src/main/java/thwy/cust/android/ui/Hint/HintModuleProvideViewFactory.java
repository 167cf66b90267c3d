/*
 * Factory that returns the view held by a HintModule, throwing a NullPointerException with a
 * message if the module returns null. get and getView give the same result, and create is a static
 * way to build the factory.
 */
package thwy.cust.android.ui.Hint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HintModuleProvideViewFactory implements Factory {

    private final HintModule module;

    @Override
    public Object get() {
        return getView();
    }

    public HintModuleProvideViewFactory(HintModule module) {
        this.module = module;
    }

    public HintContract.View2 getView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HintContract.View2> create(HintModule module) {
        return new HintModuleProvideViewFactory(module);
    }
}
