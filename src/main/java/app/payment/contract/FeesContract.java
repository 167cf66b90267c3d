/*
 * Contract between the arrears-fees screen and its presenter. The view fetches fees and reports
 * selection changes. The presenter totals the selection and fills the total and late-fee texts. On
 * pay it hands comma-joined fee ids, a due-date range, cost names and the amount to openBillInfo.
 */
package app.payment.contract;

import java.util.List;

import thwy.cust.android.bean.Payment.PaymentFeesNewBean;

public interface FeesContract {

    interface FeesView {

        void setupRecyclerView();

        void bindListeners();

        void loadFees(String communityId, String custId, String roomId, String userId);

        void setTotalText(String string);

        void setArrearsVisible(int visible);

        void setLateFeeVisible(int visible);

        void setLateFeeText(String string);

        void setArrearsList(List<PaymentFeesNewBean.FeesBean> fess);

        void clearFees();

        void openBillInfo(String feeIds, String dueDates, String costNames, double amount);

        void showMsg(String s);
    }

    interface FeesPresenter {

        void start();

        void queryBills();

        void onFeesLoaded(PaymentFeesNewBean data);

        void onFeesSelected(List<PaymentFeesNewBean.FeesBean> mFees);

        void onPayClick();
    }

}
