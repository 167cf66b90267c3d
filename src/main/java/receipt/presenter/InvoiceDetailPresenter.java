/*
 * Drives an invoice detail screen from an invoice id passed in the intent. readIntent stores the
 * id, wires listeners and asks the view to search for it. The view hands the results back through
 * onSearchResult, which keeps the first record, fills the text fields and shows or hides the two
 * PDF links. openInvoicePdf and openRedPdf do nothing until a record has arrived, because both
 * read the stored receipt.
 */
package receipt.presenter;

import android.content.Intent;
import android.view.View;

import java.util.List;

import receipt.contract.InvoiceDetailContract;

import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.utils.CommonUtils;

public class InvoiceDetailPresenter implements InvoiceDetailContract.Presenter{

    private InvoiceDetailContract.View2 view;
    private String invoiceId;
    /**
     * Null until onSearchResult receives a non-empty list, and it stays null if no result ever
     * does.
     */
    private ReceiptHistoryBean receipt;

    public InvoiceDetailPresenter(InvoiceDetailContract.View2 view){
        this.view = view;
    }

    @Override
    public void readIntent(Intent intent) {
        invoiceId = intent.getStringExtra("mInvoiceID");
        view.initListener();
        loadReceipt();
    }

    private  void loadReceipt(){
        view.getSearch(invoiceId);
    }

    @Override
    public void onSearchResult(List<ReceiptHistoryBean> beans) {
        // Only the first bean is used, and a list reported empty leaves both the screen and the
        // stored receipt unchanged.
        if (!CommonUtils.isListEmpty(beans) && beans.size()>0){
            receipt = beans.get(0);
            view.setTvAmountText(receipt.getBillingAmount());
            view.setTvTitleText(receipt.getPurchaserName());
            view.setTvDutyText(receipt.getPurchaserTaxNo());
            view.setTvContentText(receipt.getRemark());
            view.setTvBackText(receipt.getPurchaserBankName());
            view.setTvNumberText(receipt.getPurchaserBankAccount());
            view.setTvPhoneText(receipt.getPurchaserTel());
            view.setTvMailText(receipt.getEmail());
            view.setTvIdText(receipt.getPurchaserAddr());
            // A blank invoice or flush number is shown as a fixed placeholder text instead of an
            // empty field.
            view.setTvInvoiceText(CommonUtils.isBlank(receipt.getInvoiceNo()) ? "无" : receipt.getInvoiceNo() );
            view.setTvRedText(CommonUtils.isBlank(receipt.getFlushNo()) ? "无" : receipt.getFlushNo());
            // Each link is hidden with GONE when its URL is blank, so it takes no layout space.
            view.setTvLookInvoiceVisible(CommonUtils.isBlank(receipt.getPdfUrl()) ? View.GONE : View.VISIBLE);
            view.setTvLookRedVisible(CommonUtils.isBlank(receipt.getFlushPdfUrl())  ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void openInvoicePdf() {
        if (receipt != null){
            view.toWebViewActivity(receipt.getPdfUrl());
        }
    }

    @Override
    public void openRedPdf() {
        if (receipt != null){
            view.toWebViewActivity(receipt.getFlushPdfUrl());
        }
    }

}
