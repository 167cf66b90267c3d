/*
 * Pairs a presenter with a view for the invoice request form. readIntent and the view's
 * getPurchaser prepare the form, fillForm takes a ReceiptHistoryBean, and the setEd* setters write
 * form fields. submitInvoice takes the entered values, and getMakeInvoice is the view's request
 * that carries them.
 */
package receipt.contract;

import android.content.Intent;

import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * Make-invoice screen (ReceiptActivity and MakeInvoicePresenter).
 */
public interface MakeInvoiceContract {

    interface Presenter {

        void readIntent(Intent intent);

        void fillForm(ReceiptHistoryBean bean);

        /**
         * Takes the ten form values in the same order that getMakeInvoice lists them after commId
         * and receiptId. Keep both signatures in step when adding a field.
         */
        void submitInvoice(String customType, String purchaserName, String purchaserTaxNo,
                           String billCustType, String billCustBank, String billCustBankNo,
                           String purchaserTel, String purchaserEmail, String purchaserAddress,
                           String remark);
    }

    interface View2 extends UiHost {

        void setTvAmount(String amount);

        void initListener();

        void exit();

        void getPurchaser(String custId);

        /**
         * commId and receiptId come first, followed by the ten values exactly as submitInvoice
         * receives them.
         */
        void getMakeInvoice(String commId, String receiptId, String customType, String purchaserName,
                            String purchaserTaxNo, String billCustType, String billCustBank,
                            String billCustBankNo, String purchaserTel, String purchaserEmail,
                            String purchaserAddress, String remark);

        void setEdTitleText(String text);

        void setEdDutyText(String text);

        void setEdBackText(String text);

        void setEdNumberText(String text);

        void setEdPhoneText(String text);

        void setEdMailText(String text);

        void setEdIdText(String text);

        void setEdRemarkText(String text);
    }
}
