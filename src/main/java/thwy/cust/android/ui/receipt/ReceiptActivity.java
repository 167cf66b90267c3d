/*
 * Invoice submission screen. It binds activity_receipt, hands itself to a MakeInvoicePresenter as
 * that presenter's view, and lets the presenter read the launching intent. The presenter can then
 * fill the form through setTvAmount and the setEd setters. The save button hands every field back
 * to it as trimmed strings. Two network calls live here: getPurchaser prefills the form from
 * stored details, and getMakeInvoice submits the invoice and closes the screen on success.
 */
package thwy.cust.android.ui.receipt;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import app.databinding2.ReceiptBinding;

import receipt.contract.MakeInvoiceContract;

import receipt.presenter.MakeInvoicePresenter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * @描述：提交发票的界面
 */

public class ReceiptActivity extends BaseActivity implements MakeInvoiceContract.View2 {
    /**
     * Intent extra keys. ReceiptRecordActivity puts the receipt id as a String under ReceiptId and
     * the amount as a double under Amount, so whoever reads them must use those types.
     */
    public static final String ReceiptId = "mReceiptId";
    public static final String Amount = "mAmount";

    private MakeInvoiceContract.Presenter presenter;
    private ReceiptBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The binding has to exist before the presenter is created and reads the intent, because
        // any view callback it triggers writes through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receipt);
        presenter = new MakeInvoicePresenter(this);
        presenter.readIntent(getIntent());
    }

    @Override
    public void setTvAmount(String amount) {
        binding.amountText.setText(amount);
    }

    @Override
    public void initListener() {
        binding.leftTitle.setOnClickListener(view -> finish());

        // Ten values go to submitInvoice in a fixed order: amount, title, duty, content, back,
        // number, phone, mail, id, remark. They are all plain strings, so a swapped argument would
        // still compile; the order must match the presenter's parameter list. Each value is
        // trimmed, so a field holding only spaces arrives as an empty string.
        binding.saveButton.setOnClickListener(view ->
                presenter.submitInvoice(binding.amountText.getText().toString().trim(),
                        binding.titleEdit.getText().toString().trim(),
                        binding.dutyEdit.getText().toString().trim(),
                        binding.contentEdit.getText().toString().trim(),
                        binding.backEdit.getText().toString().trim(),
                        binding.numberEdit.getText().toString().trim(),
                        binding.phoneEdit.getText().toString().trim(),
                        binding.mailEdit.getText().toString().trim(),
                        binding.idEdit.getText().toString().trim(),
                        binding.remarkEdit.getText().toString().trim()
                ));
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Looks up stored purchaser details for a customer id. Only code 200 fills the form; any other code
     * shows the server message and leaves the form as typed. The progress indicator spans onStart
     * to onFinish.
     */
    @Override
    public void getPurchaser(String custId) {
        addRequest(ServiceRequests.getPurchaserInfo(custId), new BaseObserver() {
            @Override
            protected void onSuccess(int code, String msg, Object data) {
                super.onSuccess(code, msg, data);
                if (code == 200) {
                    // The payload is turned back into text with toString and parsed as one
                    // ReceiptHistoryBean, not a list, before it goes to fillForm.
                    Type type = new TypeToken<ReceiptHistoryBean>() {
                    }.getType();
                    ReceiptHistoryBean bean = new Gson().fromJson(data.toString(), type);
                    presenter.fillForm(bean);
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
    public void getMakeInvoice(String communityId, String ids, String status, String corpName, String taxNumber, String reserved, String openBank, String openBankCode, String phone, String mail, String address, String note) {
        // All twelve arguments pass through unchanged, in the same order, to runBilling.
        addRequest(ServiceRequests.runBilling(communityId, ids, status, corpName, taxNumber, reserved, openBank, openBankCode, phone, mail, address, note), new BaseObserver() {
            @Override
            protected void onSuccess(int code, String msg, Object data) {
                super.onSuccess(code, msg, data);
                // The server message is shown whatever the code. Only a 200 then closes the
                // screen, one second later. On any other code the user stays on the filled form.
                showMsg(msg);
                if (code == 200) {
                    postDelayed(() -> ReceiptActivity.this.finish(), 1000);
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

    /**
     * The setEd setters below only overwrite an EditText, so the user can still change a prefilled
     * value before saving. None of them writes contentEdit.
     */
    @Override
    public void setEdTitleText(String invoiceTitle) {
        binding.titleEdit.setText(invoiceTitle);
    }

    @Override
    public void setEdDutyText(String purchaserTaxesID) {
        binding.dutyEdit.setText(purchaserTaxesID);
    }

    @Override
    public void setEdBackText(String invoiceBank) {
        binding.backEdit.setText(invoiceBank);
    }

    @Override
    public void setEdNumberText(String bankAccount) {
        binding.numberEdit.setText(bankAccount);
    }

    @Override
    public void setEdPhoneText(String invoicePhone) {
        binding.phoneEdit.setText(invoicePhone);
    }

    @Override
    public void setEdMailText(String invoiceEmail) {
        binding.mailEdit.setText(invoiceEmail);
    }

    @Override
    public void setEdIdText(String purchaserAddress) {
        binding.idEdit.setText(purchaserAddress);
    }

    @Override
    public void setEdRemarkText(String remark) {
        binding.remarkEdit.setText(remark);
    }
}
