/*
 * Backs an invoice request form. readIntent reads the receipt id and amount from the intent and
 * the stored community. If the id is blank or no community is stored, it shows a message and
 * exits; otherwise it shows the amount and asks the view for purchaser data for the stored house's
 * customer. The view returns that data through fillForm, which prefills the editable fields.
 * submitInvoice checks three required fields, then forwards all ten inputs with the community id
 * and receipt id. It relies on the community set by a successful readIntent.
 */
package receipt.presenter;

import android.content.Intent;

import receipt.contract.MakeInvoiceContract;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Receipt.ReceiptHistoryBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class MakeInvoicePresenter implements MakeInvoiceContract.Presenter {

    private MakeInvoiceContract.View2 view;
    private UserModel userModel;
    private String receiptId;
    private CommunityBean community;
    private double amount;

    public MakeInvoicePresenter(MakeInvoiceContract.View2 view) {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void readIntent(Intent intent) {
        receiptId = intent.getStringExtra("mReceiptId");
        // A missing amount extra falls back to 0, which is then shown as "0.0".
        amount = intent.getDoubleExtra("mAmount",0);
        community = userModel.loadCommunity();
        // The exit is delayed 1000 ms so the message stays readable.
        if (CommonUtils.isBlank(receiptId) || community == null) {
            view.showMsg("参数错误");
            view.postDelayed(() -> view.exit(), 1000);
            return;
        }
        // String.valueOf prints the double as is, for example 100 shows as "100.0" and 12.5 as
        // "12.5".
        view.setTvAmount(String.valueOf(amount));
        view.initListener();
        loadPurchaser();
    }

    private void loadPurchaser() {
        /* 获得用户信息 */
        HousesBean bean = userModel.loadHousesBean();
        if (bean == null) {
            // With no stored house the form is left empty and no message is shown.
            return;
        }
        view.getPurchaser(bean.getCustID());
    }

    @Override
    public void fillForm(ReceiptHistoryBean bean) {
        // A null bean leaves every field as the user or layout had it.
        if (bean != null){
            view.setEdTitleText(bean.getBillCustType());
            view.setEdDutyText(bean.getPurchaserTaxNo());
            view.setEdBackText(bean.getPurchaserBankName());
            view.setEdNumberText(bean.getPurchaserBankAccount());
            view.setEdPhoneText(bean.getPurchaserTel());
            view.setEdMailText(bean.getPurchaserEmail());
            view.setEdIdText(bean.getPurchaserAddress());
            view.setEdRemarkText(bean.getRemark());
        }
    }

    /**
     * The arguments are positional and are passed to getMakeInvoice in this same order after the
     * two ids, so callers must keep the order.
     */
    @Override
    public void submitInvoice(String customType,String purchaserName, String purchaserTaxNo, String billCustType, String billCustBank, String billCustBankNo, String purchaserTel, String purchaserEmail, String purchaserAddress,String remark) {
           /* 校验必填项 */
        if (CommonUtils.isBlank(purchaserName)) {
            view.showMsg("请输入个人名称或公司名称");
            return;
        }

        if (CommonUtils.isBlank(purchaserTaxNo)) {
            view.showMsg("请输入纳税人识别号");
            return;
        }
        if (CommonUtils.isBlank(billCustType)) {
            view.showMsg("请输入开票内容");
            return;
        }
        // Each blank optional value is sent as an empty string. The three required values have
        // already passed their checks, so their ternaries always pick the input.
        view.getMakeInvoice(community.getCommID(),receiptId,CommonUtils.isBlank(customType) ? "" : customType,CommonUtils.isBlank(purchaserName) ? "" : purchaserName,
                CommonUtils.isBlank(purchaserTaxNo)? "" :purchaserTaxNo,
                CommonUtils.isBlank(billCustType) ? "" : billCustType,
                CommonUtils.isBlank(billCustBank) ? "" : billCustBank,
                CommonUtils.isBlank(billCustBankNo) ? "" : billCustBankNo,
                CommonUtils.isBlank(purchaserTel) ? "" : purchaserTel,
                CommonUtils.isBlank(purchaserEmail) ? "" :purchaserEmail,
                CommonUtils.isBlank(purchaserAddress) ? "" : purchaserAddress,
                CommonUtils.isBlank(remark) ? "" :remark);
    }
}
