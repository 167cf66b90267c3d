/*
 * Provides the bill-detail view, held since construction, to the Dagger graph so that
 * BillInfoComponent can supply it.
 */
package thwy.cust.android.ui.BillInfo;

import dagger.Module;
import dagger.Provides;

/**
 * Title: BillInfoModule
 * <p>
 * Description: 账单详情 Module
 */
@Module
public class BillInfoModule implements BillInfoContract.PresenterBinding {

    private BillInfoContract.BillInfoView view;

    public BillInfoModule(BillInfoContract.BillInfoView view) {
        this.view = view;
    }

    /**
     * Returns the same instance on every call.
     */
    @Provides
    public BillInfoContract.BillInfoView provideView() {
        return view;
    }

}
