/*
 * Declares the payment screen. It has result outcomes, amount and subject display, pay type marks,
 * and enabling each pay type. It starts AliPay or Wx payment and fetches coupon balance and
 * business permissions.
 */
package app.contract;

import android.content.Context;

import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * @描述 缴费title主界面
 */

public interface PaymentView extends UiHost {
    void paySuccess();//成功
    void payCancel();//取消
    void payFail();//失败
    void payWait();//支付单据等待付款
    void payLock();//锁定流水不让操作
    void payErr();//支付结果错误
    void dataErr(String msg);//支付结果错误
    boolean isInstallWchat();

    void setAmount(double amount);
    void setTvSubject(String s);
    void setTvSubjectValue(String s);
    void setIvWchatPaySelectVisible(int id);
    void setIvAliPaySelectVisible(int id);
    void getCouponBalance(String feescode,boolean flag);
    /**
     * The money here is an int, unlike setAmount's double, so callers convert first.
     */
    void WchatPay(String orderid,int money);
    void AliPay(String orderid);
    Context getContext();
    void isEnableAliPay(boolean flag);
    void isEnableWChatPay(boolean flag);
    void startAliPay(String payInfo);
    void startWchatPay(WxPayInfoBean wxPayInfoBean);
    void getBussPermission(String bussId);

    /**
     * The long overloads carry a whole order; only the Wx one takes usePoints.
     */
    void WchatPay(String userId, String productList, String bussId, String receiptMemo, String name, String deliverAddress, String mobile, int corpId, int useCoupon, int usePoints);

    void AliPay(String userId, String productList, String bussId, String receiptMemo, String name, String deliverAddress, String mobile, int corpId, int useCoupon);
}
