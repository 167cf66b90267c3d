/*
 * Payment screen for a shop order, acting as the view half of a payment presenter. onCreate builds
 * the binding and the presenter, which reads the intent; the tabs and pay button forward choices
 * to the presenter, which calls back here to fill the fields, check which methods the business
 * allows and start an Alipay or WeChat order. Server responses are parsed here and handed to the
 * presenter, which decides the result and calls one of the pay* methods. Each of those opens the
 * result screen and closes this one. WeChat results come back later through onResume and
 * onNewIntent.
 */
package thwy.cust.android.ui.business;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.reflect.TypeToken;

import org.xutils.x;

import java.util.List;

import app.contract.PaymentContract;
import app.contract.PaymentView;

import app.databinding2.PayBinding;

import app.presenter.PaymentPresenter;

import org.xutils.view.annotation.ContentView;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.Payment.AliPayInfoBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.PayResult.PayResultActivity;
import thwy.cust.android.utils.DensityUtils;

/**
 * 订单支付界面.
 */
@ContentView(R.layout.layout_pay)
public class PayActivity extends BaseActivity implements PaymentView {
    /**
     * Codes passed to presenter.setPayType from the two pay tabs: 1 chooses Alipay and 2 chooses
     * WeChat Pay.
     */
    public static final class PayTypes {
      /**
       * 支付宝支付类型
       */
      public static final int PAY_TYPE_ONE = 1;
      /**
       * 微信支付类型
       */
      public static final int PAY_TYPE_TWO = 2;
    }

  private PayBinding binding;
    private PaymentContract presenter;//功能模块Presenter

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusBar(true);
    binding = DataBindingUtil.setContentView(this, R.layout.layout_pay);
    initViews();
    initListeners();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A relaunch of this single instance brings its intent here, and the presenter reads a payment
    // result from it.
    presenter.handleResult(intent);
  }

  private void initViews() {
    // setCompoundDrawables draws with the drawable's own bounds, so the back icon gets a 20dp by
    // 20dp box first; without it the icon would have empty bounds.
    Drawable statusDrawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
    statusDrawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20F),
        (int) DensityUtils.dp2px(this, 20F));
    binding.titleLeftText.setCompoundDrawables(statusDrawable, null, null, null);

    // Created after the binding and before handleIntent, because the presenter calls straight back
    // into view methods that write to the binding.
    presenter = new PaymentPresenter(this);
    presenter.handleIntent(getIntent());
  }

  @Override
  public void dataErr(String err) {
    showMsg(err);
    finish();
  }

  @Override
  public void setTvSubject(String subject) {
    binding.subjectText.setText(subject);
  }

  @Override
  public void setTvSubjectValue(String subjectValue) {
    binding.subjectValueText.setText(subjectValue);
  }

  @Override
  public void setAmount(double amount) {
    // The amount is inserted into the shop_amount format string from resources.
    binding.amountText.setText(String.format(getString(R.string.shop_amount), amount));
  }

  @Override
  public void setIvAliPaySelectVisible(int visible) {
    binding.alipaySelect.setVisibility(visible);
  }

  @Override
  public void setIvWchatPaySelectVisible(int visible) {
    binding.wechatSelect.setVisibility(visible);
  }

  @Override
  public void AliPay(String userId, String productList,
                     String bussId, String receiptMemo, String name, String deliverAddress,
                     String mobile, int corpId, int useCoupon) {
    addRequest(new ServiceRequests().generateAlipayBusinessOrder(userId, productList,
        bussId, receiptMemo, name, deliverAddress,
        mobile, corpId, useCoupon), new BaseObserver() {
      @Override
      protected void onSuccess(boolean isRequestSuccess, Object data) {
        // The pay data arrives as a JSON array of AliPayInfoBean, and the presenter picks what to
        // pass to startAliPay.
        if (isRequestSuccess) {
          Gson gson = new Gson();
          TypeToken<List<AliPayInfoBean>> typeToken = new TypeToken<List<AliPayInfoBean>>() {};
          List<AliPayInfoBean> bean = gson.fromJson(data.toString(), typeToken.getType());
          presenter.showAliPayInfo(bean);
        }
      }

      @Override
      protected void onFailure(Throwable error, boolean isNetwork, String message) {
        // A failure message containing the pay_lock_str text is not shown. The presenter is told
        // the payment is locked instead. Every payment request here uses this same rule.
        if (message.contains(getString(R.string.pay_lock_str))) {
          presenter.onPayLocked();
        } else {
          showMsg(message);
        }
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
  public void AliPay(String orderId) {
    addRequest(new ServiceRequests().goOnAlipayBusinessOrder(orderId), new BaseObserver() {
      @Override
      protected void onSuccess(boolean isRequestSuccess, Object data) {
        if (isRequestSuccess) {
          Gson gson = new Gson();
          TypeToken<List<AliPayInfoBean>> typeToken = new TypeToken<List<AliPayInfoBean>>() {};
          List<AliPayInfoBean> bean = gson.fromJson(data.toString(), typeToken.getType());
          presenter.showAliPayInfo(bean);
        }
      }

      @Override
      protected void onFailure(Throwable error, boolean isNetwork, String message) {
        if (message.contains(getString(R.string.pay_lock_str))) {
          presenter.onPayLocked();
        } else {
          showMsg(message);
        }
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
  public void getBussPermission(String bussId) {
    addRequest(new ServiceRequests().checkPayInfo(bussId), new BaseObserver() {
      @Override
      protected void onSuccess(boolean isRequestSuccess, Object data) {
        if (isRequestSuccess) {
          Gson gson = new Gson();
          TypeToken<List<PermissionBean>> typeToken = new TypeToken<List<PermissionBean>>() {};
          List<PermissionBean> bean = gson.fromJson(data.toString(), typeToken.getType());
          presenter.showPermissions(bean);
        }
      }

      @Override
      protected void onFailure(Throwable error, boolean isNetwork, String message) {
        showMsg(message);
        // On failure the presenter receives null instead of a list, so it can still settle the tab
        // state.
        presenter.showPermissions(null);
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
  public void getCouponBalance(String couponBalance, boolean useCoupon) {
    // With useCoupon true and couponBalance "5.00" the text reads " (已使用优惠券抵扣: ￥5.00元)"; with
    // false the line is hidden.
    if (useCoupon) {
      binding.balanceText.setVisibility(View.VISIBLE);
      binding.balanceText.setText(" (已使用优惠券抵扣: ￥" + couponBalance + "元)");
    } else {
      binding.balanceText.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreate, so the presenter can check for
    // a WeChat result after the WeChat app hands control back.
    presenter.payCallback();
  }

  @Override
  public void WchatPay(String orderId, int payFor) {
    addRequest(ServiceRequests.goOnWeiXinPayBussOrder(orderId), new BaseObserver() {
      @Override
      protected void onSuccess(boolean isRequestSuccess, Object data) {
        if (isRequestSuccess) {
          Gson gson = new Gson();
          TypeToken<List<WxPayInfoBean>> typeToken = new TypeToken<List<WxPayInfoBean>>() {};
          List<WxPayInfoBean> bean = gson.fromJson(data.toString(), typeToken.getType());
          presenter.showWxPayInfo(bean);
        } else {
          showMsg(data.toString());
        }
      }

      @Override
      protected void onFailure(Throwable error, boolean isNetwork, String message) {
        if (message.contains(getString(R.string.pay_lock_str))) {
          presenter.onPayLocked();
        } else {
          showMsg(message);
        }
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
  public void WchatPay(String userId, String productList,
                       String bussId, String receiptMemo, String name, String deliverAddress,
                       String mobile, int corpId, int useCoupon, int usePoints) {
    addRequest(ServiceRequests.generateWeiXinBussOrder(userId, productList,
        bussId, receiptMemo, name, deliverAddress,
        mobile, corpId, useCoupon, usePoints), new BaseObserver() {
      @Override
      protected void onSuccess(boolean isRequestSuccess, Object data) {
        if (isRequestSuccess) {
          Gson gson = new Gson();
          TypeToken<List<WxPayInfoBean>> typeToken = new TypeToken<List<WxPayInfoBean>>() {};
          List<WxPayInfoBean> bean = gson.fromJson(data.toString(), typeToken.getType());
          presenter.showWxPayInfo(bean);
        } else {
          showMsg(data.toString());
        }
      }

      @Override
      protected void onFailure(Throwable error, boolean isNetwork, String message) {
        if (message.contains(getString(R.string.pay_lock_str))) {
          presenter.onPayLocked();
        } else {
          showMsg(message);
        }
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
  public void isEnableAliPay(boolean enableAli) {
    if (enableAli) {
      binding.alipayTab.setVisibility(View.VISIBLE);
    } else {
      binding.alipayTab.setVisibility(View.GONE);
    }
  }

  @Override
  public void isEnableWChatPay(boolean enableWChat) {
    if (enableWChat) {
      binding.wechatTab.setVisibility(View.VISIBLE);
    } else {
      binding.wechatTab.setVisibility(View.GONE);
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public boolean isInstallWchat() {
    IWXAPI wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
    wxapi.registerApp(AppConfig.getWechatAppId());
    return wxapi.isWXAppInstalled();
  }

  @Override
  public void startAliPay(String aliPayInfo) {
    // PayTask.pay blocks until the Alipay flow returns, so it runs on an xUtils task worker. The
    // result is posted back to the UI thread before the presenter sees it.
    PayTaskRunnable payTask = new PayTaskRunnable(aliPayInfo);
    x.task().run(payTask);
  }

  /**
   * 支付宝支付任务类
   */
  class PayTaskRunnable implements Runnable {
    /**
     * Order string from the server, passed unchanged to the Alipay SDK.
     */
    String payInfo = "";

    /**
     * 构造函数
     *
     * @param payStr 支付数据
     */
    public PayTaskRunnable(String payStr) {
      payInfo = payStr;
    }

    @Override
    public void run() {
      PayTask alipay = new PayTask(PayActivity.this);
      // The true argument asks the SDK to show its own loading view while it runs.
      final String result = alipay.pay(payInfo, true);
      // autoPost moves the call to the UI thread, since the presenter's handling leads to view and
      // Activity calls.
      x.task().autoPost(new Runnable() {
        @Override
        public void run() {
          presenter.handleAliPay(result);
        }
      });//updateUI
    }
  }

  @Override
  public void startWchatPay(WxPayInfoBean info) {
    // Records "shop" as the source before the WeChat app opens, so the code that receives the
    // WeChat result can tell which flow started it.
    AppPreferences.getInstance().setWxPayFrom("shop");
    IWXAPI wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
    wxapi.registerApp(info.appid);
    PayReq req = new PayReq();
    req.appId = info.appid;
    req.partnerId = info.partnerid;
    req.prepayId = (info.prepayid);
    // WeChat requires this fixed package value in the request; the signature itself comes from the
    // server in info.sign.
    req.packageValue = "Sign=WXPay";
    req.nonceStr = (info.noncestr);
    // The numeric timestamp is turned into the string that PayReq expects.
    req.timeStamp = info.timestamp + "";
    req.sign = (info.sign);
    wxapi.sendReq(req);
  }

  /**
   * Each outcome opens PayResultActivity with a "type" code and then finishes this screen, so Back
   * does not return to the payment form. Codes used here: 1 success, 2 pending, 3 failed, 4 lock,
   * 5 error, 6 user returned.
   */
  @Override
  public void paySuccess() {
    Intent intent = new Intent();
    intent.setClass(this, PayResultActivity.class);
    // SINGLE_TOP reuses PayResultActivity if it is already on top, which then receives this intent
    // through onNewIntent.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // 支付成功
    intent.putExtra("type", 1);
    startActivity(intent);
    finish();
  }

  @Override
  public void payWait() {
    Intent intent = new Intent();
    intent.setClass(this, PayResultActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // 支付中
    intent.putExtra("type", 2);
    startActivity(intent);
    finish();
  }

  @Override
  public void payFail() {
    Intent intent = new Intent();
    intent.setClass(this, PayResultActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // 支付失败
    intent.putExtra("type", 3);
    startActivity(intent);
    finish();
  }

  @Override
  public void payLock() {
    Intent intent = new Intent();
    intent.setClass(this, PayResultActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // 金额锁定
    intent.putExtra("type", 4);
    startActivity(intent);
    finish();
  }

  @Override
  public void payCancel() {
    Intent intent = new Intent();
    intent.setClass(this, PayResultActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // 手动返回
    intent.putExtra("type", 6);
    startActivity(intent);
    finish();
  }

  @Override
  public void payErr() {
    Intent intent = new Intent();
    intent.setClass(this, PayResultActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // 支付异常
    intent.putExtra("type", 5);
    startActivity(intent);
    finish();
  }


  private void initListeners() {
    // The tabs only record the chosen type in the presenter; nothing is paid until the pay button
    // calls presenter.start.
    binding.alipayTab.setOnClickListener(v -> {
      presenter.setPayType(PayTypes.PAY_TYPE_ONE);
    });
    binding.wechatTab.setOnClickListener(v -> {
      presenter.setPayType(PayTypes.PAY_TYPE_TWO);
    });
    binding.payButton.setOnClickListener(v -> {
      presenter.start();
    });
    binding.titleLeftText.setOnClickListener(v -> finish());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
