/*
 * Pairs the bill-history screen with its presenter. The presenter starts the view and asks it to
 * load history for a community and room. It then turns the raw response into year groups and
 * routes a tapped bill to the detail page.
 */
package app.payment.contract;

import java.util.List;

import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;
import thwy.cust.android.ui.Base.UiHost;

public interface BillContract {

    interface BillView extends UiHost {

        void setupView();

        void loadPaymentHistory(String communityId, String roomId);

        void setBillGroups(List<PaymentBillGroupBean> groups);

        void openBillInfo(String feesID, String feesDueDate, String costName, double dueAmount);

        void closePage();
    }

    interface BillPresenter {

        void start();

        void onBillsLoaded(String responseString);

        void onBillClick(PaymentBillBean bill);
    }

}
