/*
 * Pairs a presenter with a view for a paged list of past invoices. The presenter's init, refresh,
 * loadMore and loadData lead to the view's getReceiptHistory request, and onReceiptsLoaded carries
 * the answer back. onReceiptClicked and openReceiptRecord lead to the detail and record screens.
 */
package receipt.contract;

import java.util.List;

import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * Invoice history screen (ReceiptHistoryActivity and InvoiceHistoryPresenter).
 */
public interface InvoiceHistoryContract {

    interface Presenter {

        void init();

        void refresh();

        void loadMore();

        void loadData();

        void openReceiptRecord();

        void onReceiptsLoaded(List<ReceiptHistoryBean> list);

        void onReceiptClicked(ReceiptHistoryBean bean);
    }

    interface View2 extends UiHost {

        void initRecycleView();

        void initListener();

        void initFresh();

        void onFresh();

        void toReceiptRecordActivity();

        void exit();

        /**
         * Has the same parameters as ReceiptRecordContract.View2.getReceiptHistory. Paging is by
         * pageIndex and pageSize, and invoiced and roomId are passed as strings.
         */
        void getReceiptHistory(String commId, String custId, int pageIndex, int pageSize,
                               String invoiced, String roomId);

        void setList(List<ReceiptHistoryBean> list);

        void addList(List<ReceiptHistoryBean> list);

        void toReceiptDetailActivity(ReceiptHistoryBean bean);
    }
}
