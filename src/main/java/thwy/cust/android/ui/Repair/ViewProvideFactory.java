/*
 * Dagger factory that supplies RepairContract.View from a RepairModule. get and provideView both
 * return module.getView(); a null view fails at once in Preconditions.checkNotNull with the given
 * message instead of being injected.
 */
package thwy.cust.android.ui.Repair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvideFactory implements Factory<RepairContract.View> {
    private final RepairModule module;

    public ViewProvideFactory(RepairModule module) {
        this.module = module;
    }

    @Override
    public RepairContract.View get() {
        return provideView();
    }

    public RepairContract.View provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RepairContract.View> create(RepairModule module) {
        return new ViewProvideFactory(module);
    }
}
