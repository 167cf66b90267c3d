/*
 * Read-only detail screen for one issued invoice. It binds activity_receipt_detail, hands itself
 * to an InvoiceDetailPresenter, and lets the presenter read the launching intent. getSearch
 * fetches the invoice and passes the parsed list to the presenter. The setTv setters fill the
 * labels, and two visibility setters toggle the links to the invoice PDF and the red PDF. Tapping
 * a link goes to the presenter, and toWebViewActivity opens whatever url it is given in
 * MyWebViewActivity.
 */
package thwy.cust.android.ui.receipt;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.databinding2.ReceiptDetailBinding;

import receipt.contract.InvoiceDetailContract;

import receipt.presenter.InvoiceDetailPresenter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;

public class ReceiptDetailActivity extends BaseActivity implements InvoiceDetailContract.View2 {
    /**
     * Intent extra key for the invoice id. ReceiptHistoryActivity fills it from the tapped item's
     * getInvoiceID, so both screens share this one constant.
     */
    public static final String mInvoiceID = "mInvoiceID";

    private ReceiptDetailBinding binding;
    private InvoiceDetailContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The binding is created before the presenter, so any setter the presenter calls while
        // reading the intent already has its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receipt_detail);
        presenter = new InvoiceDetailPresenter(this);
        presenter.readIntent(getIntent());
    }

    @Override
    public void initListener() {
        binding.leftTitleText.setOnClickListener(view -> finish());
        // Both links route through the presenter, which supplies the url. Either link can be
        // hidden with setTvLookInvoiceVisible or setTvLookRedVisible.
        binding.lookInvoiceText.setOnClickListener(view -> presenter.openInvoicePdf());
        binding.lookRedText.setOnClickListener(view -> presenter.openRedPdf());
    }

    @Override
    public void getSearch(String invoiceID) {
        addRequest(ServiceRequests.getBillingHistoryDetail(invoiceID), new BaseObserver() {
            @Override
            protected void onSuccess(int code, String msg, Object data) {
                super.onSuccess(code, msg, data);
                if (code == 200) {
                    // The detail payload is parsed as a list of ReceiptHistoryBean even though
                    // only one invoice id is requested. The whole list goes to onSearchResult
                    // without filtering. A non-200 code only shows the message and leaves the
                    // labels as laid out.
                    Type type = new TypeToken<List<ReceiptHistoryBean>>() {
                    }.getType();
                    List<ReceiptHistoryBean> list = new Gson().fromJson(data.toString(), type);
                    presenter.onSearchResult(list);
                } else {
                    showMsg(msg);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTvAmountText(String amount) {
        binding.amountText.setText(amount);
    }

    @Override
    public void setTvTitleText(String title) {
        binding.titleText.setText(title);
    }

    @Override
    public void setTvDutyText(String invoiceTaxId) {
        binding.dutyText.setText(invoiceTaxId);
    }

    @Override
    public void setTvContentText(String content) {
        binding.contentText.setText(content);
    }

    @Override
    public void setTvBackText(String bank) {
        binding.backText.setText(bank);
    }

    @Override
    public void setTvNumberText(String account) {
        binding.numberText.setText(account);
    }

    @Override
    public void setTvPhoneText(String phone) {
        binding.phoneText.setText(phone);
    }

    @Override
    public void setTvMailText(String email) {
        binding.mailText.setText(email);
    }

    @Override
    public void setTvIdText(String blankId) {
        binding.idText.setText(blankId);
    }

    @Override
    public void setTvInvoiceText(String invoice) {
        binding.invoiceText.setText(invoice);
    }

    @Override
    public void setTvRedText(String redInvoice) {
        binding.redText.setText(redInvoice);
    }

    @Override
    public void setTvLookInvoiceVisible(int visible) {
        // visible is a View visibility constant such as View.VISIBLE or View.GONE, passed straight
        // through.
        binding.lookInvoiceText.setVisibility(visible);
    }

    @Override
    public void setTvLookRedVisible(int visible) {
        binding.lookRedText.setVisibility(visible);
    }

    @Override
    public void toWebViewActivity(String url) {
        Intent intent = new Intent();
        // SINGLE_TOP means no second copy is launched if MyWebViewActivity is already on top. The
        // url travels under the extra key "url", which the web view screen has to read with that
        // exact name.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getApplicationContext(), MyWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
