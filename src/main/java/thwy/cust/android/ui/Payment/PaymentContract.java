/*
 * Pairs the payment presenter's start and event entry points with View2, the screen operations it
 * may call. One of these is feesTotal, which starts the fees request whose successful result comes
 * back through onFeesLoaded. ModuleContract declares nothing.
 */
package thwy.cust.android.ui.Payment;

import thwy.cust.android.ui.Base.UiHost;

public interface PaymentContract {
    interface ModuleContract {
    }

    interface Presenter {

        void start();

        void onFeesLoaded(String data);

        void onExit();

        void onPayClick();
    }

    interface View2 extends UiHost {
        void initTitleBar();

        void initTabLayout();

        void initListener();

        void feesTotal(String custId, String communityId, String roomId);

        void setTvAmountText(String amount);

        void setTvHousetext(String data);

        void exit();

        void toPreStoreActivity();
    }
}
