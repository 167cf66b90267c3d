/*
 * Wraps BillInfoModule as a Dagger Factory. Both get and provideViewInstance return the module's
 * view, and checkNotNull throws with the shown message if that view is null.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Title: BillInfoViewFactory
 * <p>
 * Description: 账单详情 ViewFactory
 */
public final class BillInfoViewFactory implements Factory {

    private final BillInfoModule module;

    public BillInfoViewFactory(BillInfoModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return provideViewInstance();
    }

    public BillInfoContract.BillInfoView provideViewInstance() {
        return Preconditions.checkNotNull(module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that builds a new factory for each module passed in.
     */
    public static Factory<BillInfoContract.BillInfoView> create(BillInfoModule module) {
        return new BillInfoViewFactory(module);
    }
}
