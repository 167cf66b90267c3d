/*
 * Declares the payment presenter's entry points: Intent and activity-result handling, pay type
 * choice, AliPay and Wx info lists, lock and callback notices, and business permission lists.
 */
package app.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Payment.AliPayInfoBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Payment.WxPayInfoBean;

public interface PaymentContract {
    void showAliPayInfo(List<AliPayInfoBean> list);
    void showWxPayInfo(List<WxPayInfoBean> list);
    void handleIntent(Intent intent);
    void start();
    void setPayType(int index);
    void onPayLocked();
    void payCallback();
    void handleResult(Intent intent);
    void handleAliPay(String orderInfo);
    void showPermissions(List<PermissionBean> permissions);
}
