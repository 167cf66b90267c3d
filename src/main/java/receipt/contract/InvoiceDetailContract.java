/*
 * Pairs a presenter with a view for one invoice. readIntent and the view's getSearch start a
 * lookup by invoice id, and onSearchResult receives the records found. The setTv* setters, the two
 * visibility setters and toWebViewActivity are the calls the presenter can make on the screen, and
 * openInvoicePdf and openRedPdf are the two link actions.
 */
package receipt.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * Invoice detail screen (ReceiptDetailActivity and InvoiceDetailPresenter).
 */
public interface InvoiceDetailContract {

    interface Presenter {

        void readIntent(Intent intent);

        void onSearchResult(List<ReceiptHistoryBean> beans);

        void openInvoicePdf();

        void openRedPdf();
    }

    /**
     * Extends UiHost, so a view must also provide everything UiHost declares.
     */
    interface View2 extends UiHost {

        void initListener();

        void getSearch(String invoiceId);

        void setTvAmountText(String text);

        void setTvTitleText(String text);

        void setTvDutyText(String text);

        void setTvContentText(String text);

        void setTvBackText(String text);

        void setTvNumberText(String text);

        void setTvPhoneText(String text);

        void setTvMailText(String text);

        void setTvIdText(String text);

        void setTvInvoiceText(String text);

        void setTvRedText(String text);

        void setTvLookInvoiceVisible(int visible);

        void setTvLookRedVisible(int visible);

        void toWebViewActivity(String url);
    }
}
