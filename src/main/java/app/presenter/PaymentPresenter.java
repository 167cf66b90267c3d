/*
 * Runs the payment screen for shop purchases. handleIntent reads the order data when IsShop is
 * set, keeps both pay methods disabled until the store's permissions arrive, and shows the subject
 * and amount. The user picks a method through setPayType. start then calls the view's pay request,
 * either for a new shop order (goods, address and contact data) or for an existing order id. Pay
 * info comes back through showAliPayInfo or showWxPayInfo, and final results come back through
 * handleAliPay or handleResult; each result is mapped to success, wait, cancel, error or fail on
 * the view.
 */
package app.presenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.contract.PaymentContract;
import app.contract.PaymentView;

import thwy.cust.android.bean.Payment.AliPayInfoBean;
import thwy.cust.android.bean.Payment.AlipayResultBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * 支付界面
 */

public class PaymentPresenter implements PaymentContract

{

    private PaymentView view;
    private UserModel userModel;
    /**
     * 0 means no method has been chosen yet; 1 and 2 are the two channels handled in start.
     */
    private int payType = 0;
    private String orderId;
    private String bussId;
    private String subject;
    private double amount;


    /**
     * Set from IsShop; when it is false no pay arguments are loaded and start sends no pay
     * request.
     */
    private boolean shop = false;
    /**
     * true pays an existing order by orderId; false creates an order from the goods and address
     * fields.
     */
    private boolean myOrder = false;
    private String goods;
    private String userName;
    private String address;
    private String remark;
    private String mobile;
    private int corpId;
    private String balance;
    /**
     * Passed to the view with the balance, and also sent as 1 or 0 with new-order payments.
     */
    private boolean visible;


    public PaymentPresenter(PaymentView view)
    {
        this.view = view;
        this.userModel = new UserModel();
    }

    @Override
    public void handleIntent(Intent intent)
    {
        shop = intent.getBooleanExtra("IsShop", false);//是否需要购物 flag true-->购物
        if (shop) loadPayArguments(intent);
    }

    /**
     * 加载支付参数
     *
     * @param intent
     */
    private void loadPayArguments(Intent intent)
    {
        // 在获取商家权限之前先禁用支付方式
        view.isEnableAliPay(false);
        view.isEnableWChatPay(false);

        myOrder = intent.getBooleanExtra("IsMyOrder", false);
        bussId = intent.getStringExtra("BussId");
        subject = intent.getStringExtra("Subject");
        // Defaults to 0 when the extra is missing; it is only displayed and is not passed to any
        // pay call.
        amount = intent.getDoubleExtra("Amount", 0);
        corpId = intent.getIntExtra("CorpId", 0);
        balance = intent.getStringExtra("Balance");
        visible = intent.getBooleanExtra("IsVisible", false);
        view.getCouponBalance(balance, visible);
        //如果不是我的订单，表明是商城购物
        if (!myOrder)
        {
            // A new shop order carries the goods list, the remark and delivery data; orderId stays
            // null.
            goods = intent.getStringExtra("Goods");//商品列表
            remark = intent.getStringExtra("Remark");//买家留言
            userName = intent.getStringExtra("UserName");
            address = intent.getStringExtra("Address");
            mobile = intent.getStringExtra("Mobile");
        } else//我的订单
        {
            // An existing order needs only its id; the goods and address fields stay null.
            orderId = intent.getStringExtra("OrderId");
        }

        view.setTvSubject("缴费说明");
        view.setTvSubjectValue(subject);
        view.setAmount(amount);

        //加载权限
        view.getBussPermission(bussId);
    }

    @Override
    public void setPayType(int type)
    {
        payType = type;
        // Only 1 and 2 move the check marks. Any other non-zero value is still stored, and start
        // then reaches its default message.
        switch (type)
        {
            case 1://支付宝
                view.setIvAliPaySelectVisible(View.VISIBLE);
                view.setIvWchatPaySelectVisible(View.GONE);
                break;
            case 2://微信
                view.setIvAliPaySelectVisible(View.GONE);
                view.setIvWchatPaySelectVisible(View.VISIBLE);
                break;
        }
    }

    @Override
    public void start()
    {
        if (payType == 0)
        {
            view.showMsg("请选择支付方式");
            return;
        }

        UserBean user = userModel.loadUserBean();
        String uid = "";
        // With no logged-in user, uid stays empty and the request is still sent.
        if (user != null) uid = user.getId();

        switch (payType)
        {
            case 1://支付宝
                if (shop)//商城购物
                {
                    if (!myOrder)//不是我的订单（商城）
                        view.AliPay(uid, goods, bussId, remark, userName, address, mobile, corpId, visible ? 1 : 0);
                    else//我的订单
                        view.AliPay(orderId);
                }
                break;
            case 2://微信
                // The installed check comes before the shop flag, so a missing app shows its
                // message even when shop is false.
                if (view.isInstallWchat())
                {
                    if (shop)//商城购物
                    {
                        if (!myOrder)//不是我的订单（商城）
                            view.WchatPay(uid, goods, bussId, remark, userName, address, mobile, corpId, visible ? 1 : 0, 0);
                        else//我的订单
                            view.WchatPay(orderId, 0);
                    }
                } else view.showMsg("当前设备未安装微信,请更换支付方式!");

                break;
            default:
                view.showMsg("请选择支付方式！");
                break;
        }
    }

    @Override
    public void showAliPayInfo(List<AliPayInfoBean> data)
    {
        // Exactly one info bean is required; a null, empty or longer list counts as an error.
        if (data != null && data.size() == 1)
        {
            AliPayInfoBean AliPayInfoBean = data.get(0);
            Log.e("查看总金额", AliPayInfoBean.getTotal_fee());
            try {
                // A total of 0 completes without opening the pay app ("0.00" parses to 0.0). A
                // non-numeric or null total falls into the catch. Otherwise the bean's toString
                // result is handed to startAliPay.
                if (Double.valueOf(AliPayInfoBean.getTotal_fee()) == 0)//0元支付
                    view.paySuccess();
                else
                    view.startAliPay(AliPayInfoBean.toString());
            } catch (Exception ex) {
                view.showMsg("转化错误");
            }
        } else
            view.payErr();
    }

    @Override
    public void showWxPayInfo(List<WxPayInfoBean> data)
    {
        if (data != null && data.size() == 1)
        {
            WxPayInfoBean WxPayInfoBean = data.get(0);
            view.startWchatPay(WxPayInfoBean);
        } else
            view.payErr();
    }

    @Override
    public void showPermissions(List<PermissionBean> data)
    {

        // Null is treated as empty. Only the first bean counts; without it the buttons stay
        // disabled from loadPayArguments.
        if (data == null) data = new ArrayList<>();
        PermissionBean bean = null;
        if (data.size() > 0) bean = data.get(0);
        if (bean == null)//没有获取到权限的数据
        {
            view.dataErr("该商家还未开通在线缴费!");
            return;
        }
        view.isEnableAliPay(bean.isAliPay());
        view.isEnableWChatPay(bean.isWChatPay());
    }

    @Override
    public void payCallback()
    {

    }

    @Override
    public void handleAliPay(String result)
    {
        // The parsed status string picks the outcome; any code not listed is a plain failure.
        AlipayResultBean resultBean = new AlipayResultBean(result);

        switch (resultBean.getResultStatus())
        {
            case "9000"://支付成功
                view.paySuccess();
                break;
            case "8000"://支付结果确认中
                view.payWait();
                break;
            case "6001"://用户取消
                view.payCancel();
                break;
            case "6002"://网络异常
                view.payErr();
                break;
            default:
                view.payFail();
                break;
        }
    }

    @Override
    public void onPayLocked()
    {
        view.payLock();
    }

    @Override
    public void handleResult(Intent intent)
    {
        // A missing PayResult reads as 0 and falls through to payFail.
        int result = intent.getIntExtra("PayResult", 0);
        Log.e("result", result + "");
        switch (result)
        {
            case 1://成功
                view.paySuccess();
                break;
            case 5://失败
                view.payErr();
                break;
            case 6://取消
                view.payCancel();
                break;
            default:
                view.payFail();
                break;
        }
    }
}
