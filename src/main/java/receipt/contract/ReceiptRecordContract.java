/*
 * Pairs a presenter with a view for the list of records that can be invoiced. Paging runs through
 * refresh, loadMore and loadData to the view's getReceiptHistory, and the answers come back
 * through onRecordsLoaded or onPageLoaded. updateAmount, getCanAmount, setAmountText and
 * setBtNextColor show the amount, and submit leads to toReceiptActivity.
 */
package receipt.contract;

import java.util.List;

import thwy.cust.android.bean.Receipt.ReceiptRecordBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * Invoiceable records screen (ReceiptRecordActivity and ReceiptRecordPresenter).
 */
public interface ReceiptRecordContract {

    interface Presenter {

        void init();

        void refresh();

        void loadMore();

        void loadData();

        void onRecordsLoaded(List<ReceiptRecordBean> list);

        void onPageLoaded(List<ReceiptRecordBean> list);

        void submit();

        void updateAmount(double amount);
    }

    interface View2 extends UiHost {

        void initRecycleView();

        void initListener();

        void initRefresh();

        void exit();

        void getReceiptHistory(String commId, String custId, int pageIndex, int pageSize,
                               String invoiced, String roomId);

        void setList(List<ReceiptRecordBean> list);

        void addList(List<ReceiptRecordBean> list);

        /**
         * Passes the chosen receipt id with its amount as a double.
         */
        void toReceiptActivity(String receiptId, double amount);

        void setImViewResource(int resId);

        void getCanAmount(String commId, String receId);

        void setAmountText(String amount);

        void setBtNextColor(int color);
    }
}
