/*
 * Shows a bill and lets the user pay it through one of several channels, acting as the view half
 * of a presenter contract. The presenter decides what to display and which channel to use, then
 * calls back into this activity to send a server request or start a payment SDK. Each server call
 * goes through addRequest with a BaseObserver that turns the progress indicator on in onStart and
 * off in onFinish, and passes order numbers or pay strings back to the presenter. Click listeners,
 * server callbacks, broadcasts and onResume all forward to presenter, so it must be injected in
 * onCreate before any of them can fire. Outcomes end in one of the pay* methods or
 * goToPayResultWithData, which open PayResultActivity with a type code and finish this screen.
 */
package thwy.cust.android.ui.BillInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Observable;

import app.databinding2.BillInfoBinding;
import logging.ErrorLogger;
import pay.PayRequest;
import pay.PaySdkManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.WxPayInfoBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.service.response.BaseResponse;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.PayResult.PayResultActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DensityUtils;

public class BillInfoActivity extends BaseActivity implements BillInfoContract.BillInfoView {

    /**
     * Public string keys for extras. The launching intent is handed whole to
     * presenter.onIntentResult in onCreate. mType's value is isFeesState, not its own field name,
     * so extras must be looked up by that value.
     */
    public static final String mFeesId = "mFeesId";
    public static final String mType = "isFeesState";
    public static final String mCostName = "mCostName";
    public static final String mFeesDate = "mFeesDate";
    public static final String mMeterSign = "mMeterSign";
    public static final String mAmount = "mAmount";

    /**
     * Holds every view of activity_bill_info; it is assigned in onCreate, so no setter may run
     * before that.
     */
    private BillInfoBinding binding;

    /**
     * Registered in onCreate and unregistered in onDestroy; the null check there covers an
     * activity destroyed before this was set.
     */
    private MyBroadReceiver receiver;
    /**
     * Taken from the Dagger component in onCreate; every listener and observer below dereferences
     * it, so it must be set before any of them can run.
     */
    private BillInfoContract.BillInfoListener presenter;

    /**
     * Shared by startAllAliPay and startAllWeChatPay through launchPayment. payRequest is a single
     * reused object whose type and payload each call overwrites, so the latest call's values are
     * the ones sent.
     */
    private PaySdkManager payClient ;
    private PayRequest payRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set up and the receiver registered before the layout is inflated;
        // neither touches binding.
        initStatusBar();
        receiver = new MyBroadReceiver();
        registerReceiver(receiver, new IntentFilter(""));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill_info);
        // Wires the app component, an ActivityModule around this activity and a BillInfoModule
        // that receives this activity as the contract view, then builds the presenter graph.
        BillInfoComponent component = DaggerBillInfoComponent
                .builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .billInfoModule(new BillInfoModule(this))
                .build();
        component.inject(this);
        presenter = component.getPresenter();
        // Must follow inject and getPresenter; the presenter reads the launching intent here,
        // before the user can tap anything.
        presenter.onIntentResult(getIntent());
        // Prompts installation of the UnionPay plugin up front, so startUnionPay later finds it
        // present.
        if (!UPPayAssistEx.checkInstalled(this)) {
            UPPayAssistEx.installUPPayPlugin(this);
        }
        // setCompoundDrawables draws nothing unless bounds are set first, so the back arrow is
        // sized to a 20 dp square converted to pixels.
        Drawable drawable0 = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        drawable0.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F),
                (int) DensityUtils.dp2px(this, 20.0F));
        binding.titleLeftText.setCompoundDrawables(drawable0, null, null, null);

        // Obtained once per activity; launchPayment replaces its callback on every payment.
        payClient =PaySdkManager.getInstance(this);
        payRequest = new PayRequest();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7 is the request code used by toUrlActivity
        if (requestCode == 7) {
            presenter.onFinish();
        } else {
            if (data == null) {
                payErr();
            } else {
                String str = data.getStringExtra("pay_result");
                if ("success".equalsIgnoreCase(str)) {
                    paySuccess();
                } else if ("fail".equalsIgnoreCase(str)) {
                    payFail();
                } else if ("cancel".equalsIgnoreCase(str)) {
                    payCancel();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initListener() {
        binding.titleLeftText.setOnClickListener(v -> finish());
        binding.payAlipayText.setOnClickListener(v -> presenter.onCodeSelected(1));
        binding.payWechatText.setOnClickListener(v -> presenter.onCodeSelected(2));
        binding.payUnionpayText.setOnClickListener(v -> presenter.onCodeSelected(3));
        binding.alipayAllText.setOnClickListener(v -> presenter.onCodeSelected(4));
        binding.wchatpayAllText.setOnClickListener(v -> presenter.onCodeSelected(5));
        binding.wchatpayAllMiniText.setOnClickListener(v -> presenter.onCodeSelected(8));
        binding.allinpayAlipayText.setOnClickListener(v -> presenter.onCodeSelected(6));
        binding.allinpayWechatpayText.setOnClickListener(v -> presenter.onCodeSelected(7));
        binding.payButton.setOnClickListener(v -> presenter.onRetry());
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setTvBillSettlementDrawable(@DrawableRes int resid) {
        // The settlement image sits above the text at a fixed 100 dp square, converted to pixels
        // for the bounds.
        Drawable drawable = ContextCompat.getDrawable(this, resid);
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 100.0F),
                (int) DensityUtils.dp2px(this, 100.0F));
        binding.billSettlementText.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void setTvTitleText(String text) {
        binding.titleText.setText(text);
    }

    @Override
    public void setRlBillSettlementBoxVisible(int visible) {
        binding.billSettlementBox.setVisibility(visible);
    }

    @Override
    public void setTvHouseAddrText(String text) {
        binding.houseAddrText.setText(text);
    }

    @Override
    public void setRlBillInfoBoxVisible(int visible) {
        binding.billInfoBox.setVisibility(visible);
    }

    @Override
    public void setTvBillAmountText(String text) {
        binding.billAmountText.setText(text);
    }

    @Override
    public void setTvBillTitleText(String text) {
        binding.billTitleText.setText(text);
    }

    @Override
    public void setTvBillContentText(String text) {
        binding.billContentText.setText(text);
    }

    @Override
    public void setLlPayBoxVisible(int visible) {
        binding.payBox.setVisibility(visible);
    }

    @Override
    public void setTvPayAliPayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        binding.payAlipayText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    @Override
    public void setTvPayWeChatPayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        binding.payWechatText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    @Override
    public void setTvPayUnionPayCompoundDrawables(@DrawableRes int left, @DrawableRes int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        binding.payUnionpayText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    @Override
    public void setTvPayScoreCompoundDrawables(int left, int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
    }


    @Override
    public void setTvAliPayAllCompoundDrawables(int left, int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        binding.alipayAllText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    @Override
    public void setTvWeChatAllPayCompoundDrawables(int left, int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        binding.wchatpayAllText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    @Override
    public void setTvWeChatAllMiniPayCompoundDrawables(int left, int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        binding.wchatpayAllMiniText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    @Override
    public void setTvAllinPayAliPayDrawables(int left, int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        binding.allinpayAlipayText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    @Override
    public void setTvAllinPayWeChatDrawables(int left, int right) {
        Drawable drawableLeft = ContextCompat.getDrawable(this, left);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        Drawable drawableRight = ContextCompat.getDrawable(this, right);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        binding.allinpayWechatpayText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }


    @Override
    public void setTvScoreDescription(List<String> scoreType) {
        StringBuilder scoreTypeStrBuilder = new StringBuilder();
        if (scoreType != null && scoreType.size() > 0) {
            for (int j = 0; j < scoreType.size(); j++) {
                scoreTypeStrBuilder.append(scoreType.get(j));
                scoreTypeStrBuilder.append("");
            }
        }
        String scoreDescriptionStr = "* 积分说明：1.只能冲抵" + (CommonUtils.isBlank(scoreTypeStrBuilder.toString()) ? "" : scoreTypeStrBuilder.substring(0, scoreTypeStrBuilder.length() - 1)) + "。\n"
                + "2.积分数值必须大于所选费用中的" + (CommonUtils.isBlank(scoreTypeStrBuilder.toString()) ? "" : scoreTypeStrBuilder.substring(0, scoreTypeStrBuilder.length() - 1)) + "金额。\n"
                + "3.如所选费用中还有其他付费用就必须勾选其他一种支付方式一并使用。\n"
                + "4.积分支付完成后不可撤销。\n";

        SpannableStringBuilder style = new SpannableStringBuilder(scoreDescriptionStr);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_d83538)),
                0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.scoreDescriptionText.setText(style);
    }

    @Override
    public void UnionPay(String communityId, String ids, String custId) {
        addRequest(new ServiceRequests().generateUnionPayOrder(communityId, ids, custId),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        if (success) {
                            presenter.onNavigate(data.toString());
                        } else {
                            showMsg(data.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable errorInfo, boolean isNetWorkError, String error) {
                        // Any transport failure shows the same fixed message, whatever error and
                        // isNetWorkError report.
                        showMsg("生成账单失败");
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    @Override
    public void startUnionPay(String tn) {
        UPPayAssistEx.startPay(this, null, null, tn, "");
    }

    @Override
    public void getPayWays(String communityId) {
        addRequest(new ServiceRequests().getPayChannels(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    List<String> pays = new com.google.gson.Gson().fromJson(data.toString(), new com.google.gson.reflect.TypeToken<List<String>>() {
                    }.getType());
                    presenter.onItemsLoaded(pays);
                } else {
                    showMsg(data.toString());
                    presenter.onItemsLoaded(null);
                }
            }

            @Override
            protected void onFailure(Throwable errorInfo, boolean isNetWorkError, String error) {
                showMsg("获取支付方式失败");
                presenter.onItemsLoaded(null);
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
    public void queryOrderState(String communityId, String roomId, String orderId) {
        addRequest(new ServiceRequests().queryUnionQmfOrderStatus(communityId, roomId, orderId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success) {
                    paySuccess();
                } else {
                    goToPayResultWithData(data.toString());
                }

            }

            @Override
            protected void onFailure(Throwable errorInfo, boolean isNetWorkError, String error) {
                showMsg(error);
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
    public void postOnPayHY(String communityId, String roomId, String custId, String payChannel,
                            String payData, String openId) {
        // Uses the raw-string onSuccess, so this code parses the envelope itself. Result is a
        // boolean, and data is itself a JSON string holding OrderSN and QrCode, which is parsed a
        // second time. A missing key or malformed JSON raises JSONException, which is only logged,
        // and the user sees no message.
        addRequest(ServiceRequests.payByPmsApp(communityId, roomId, custId, payChannel, payData, openId), new BaseObserver() {
            @Override
            protected void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean result = jsonObject.getBoolean("Result");
                    String data = jsonObject.getString("data");
                    if (result) {
                        JSONObject jsonObject1 = new JSONObject(data);
                        String payNo = jsonObject1.getString("OrderSN");
                        String qrCode = jsonObject1.getString("QrCode");
                        presenter.onPairResult(payNo, qrCode);
                    } else {
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            protected void onFailure(Throwable errorInfo, boolean isNetWorkError, String error) {
                showMsg(error);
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
    public void toUrlActivity(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivityForResult(intent, 7);
    }

    @Override
    public void getSmallRoutine() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.WChatAPPID));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = getString(R.string.WX_miniId); // 填小程序原始id
        req.path = "pages/index/index?action=openid";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void getSmallRoutine(String payNo, String toData) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.WChatAPPID));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = getString(R.string.WX_miniId); // 填小程序原始id
        // The order number and data are concatenated into the query as-is, without URL encoding,
        // so they must not contain & or =, which would split them into extra parameters.
        req.path = "pages/index/index?action=pay&ordersn=" + payNo + "&data=" + toData;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void queryPayResult(String communityId, String orderNo) {
        // Parses the raw reply into BaseResponse with Gson, and isResult alone chooses between the
        // success and failure screens. A transport failure only shows the error.
        addRequest(ServiceRequests.queryPmsAppOrderStatus(communityId, orderNo), new BaseObserver() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse baseResponse = new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<BaseResponse>() {
                }.getType());
                if (baseResponse.isResult()) {
                    paySuccess();
                } else {
                    payFail();
                }
            }

            @Override
            protected void onFailure(Throwable errorInfo, boolean isNetWorkError, String error) {
                showMsg(error);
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
    public void setLLAliPayVisible(int visibility) {
        binding.payAlipayText.setVisibility(visibility);
        binding.payAlipayLine.setVisibility(visibility);
    }

    @Override
    public void setLLWeChatPayVisible(int visibility) {
        binding.payWechatText.setVisibility(visibility);
        binding.payWechatLine.setVisibility(visibility);
    }

    @Override
    public void setLLUnionPayVisible(int visibility) {
        binding.payUnionpayText.setVisibility(visibility);
        binding.payUnionpayLine.setVisibility(visibility);
    }

    @Override
    public void setLLAllAliPayVisible(int visibility) {
        binding.alipayAllText.setVisibility(visibility);
        binding.alipayAllLine.setVisibility(visibility);
    }

    @Override
    public void setLLAllWeChatPayVisible(int visibility) {
        binding.wchatpayAllText.setVisibility(visibility);
        binding.wchatpayAllLine.setVisibility(visibility);
    }

    @Override
    public void setLLAllWeChatMiNiPayVisible(int visibility) {
        binding.wchatpayAllMiniText.setVisibility(visibility);
        binding.wchatpayAllMiniLine.setVisibility(visibility);
    }

    @Override
    public void setLLAllinPayAliPayVisible(int visibility) {
        binding.allinpayAlipayText.setVisibility(visibility);
        binding.allinpayAlipayLine.setVisibility(visibility);
    }

    @Override
    public void setLLAllinPayWeChatVisible(int visibility) {
        binding.allinpayWechatpayText.setVisibility(visibility);
    }


    @Override
    public void startAllAliPay(String info) {
        // The payload is sent through PaySdkManager with type 02 as it stands.
        payRequest.type = "02";
        payRequest.payload = info;
        launchPayment();
    }

    @Override
    public void startAllWeChatPay(String info) {
        // String.replace changes every occurrence of appId in the whole payload text, including
        // any inside values, so {"appId":"x"} becomes {"appid":"x"}. The result is then sent with
        // type 01.
        String data = info.replace("appId", "appid");
        payRequest.type = "01";
        payRequest.payload = data;
        launchPayment();
    }




    // "0000" is the success code reported by the payment SDK callback
    private void launchPayment(){
        // A fresh callback is installed before each request, replacing any earlier one, so only
        // the latest payment's result is routed. Any code other than 0000, including an unexpected
        // one, leads to payFail.
        payClient.setCallback((code, msg) -> {
            Log.e("", code);
            if (code.equals("0000")) {
                paySuccess();
            } else {
                payFail();
            }
        });
        Log.e("", payRequest.payload);
        payClient.handlePayRequest(payRequest);
    }

    @Override
    public void AliPay(String communityId, String ids, String custId) {
        // AliPay and AliPayPrec share alipayOrder. The Prec variant bills a room, a cost and an
        // explicit amount instead of a list of fee ids.
        alipayOrder(new ServiceRequests().generateAlipayOrder(communityId, ids, custId));
    }

    @Override
    public void AliPayPrec(String communityId, String roomId, String costId, String custId, double amount) {
        alipayOrder(new ServiceRequests().generateAlipayPrecOrder(communityId, roomId, costId, custId, amount));
    }

    /** Asks the server for the Alipay order and hands its pay parameters to the presenter. */
    private void alipayOrder(Observable<String> order) {
        // On success the order string goes to presenter.onUrl. A refusal shows the server's text,
        // and a transport failure shows a fixed message.
        addRequest(order,
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        if (success) {
                            presenter.onUrl(data.toString());
                        } else {
                            showMsg(data.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable errorInfo, boolean isNetWorkError, String error) {
                        showMsg("生成账单失败");
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    @Override
    public void AllPayAliPay(String communityId, String custId, String roomId, String payChannel,
                             String payData, String openId, String eMeterSign) {
        // Creates an order through payByUnionQmf with the chosen channel. optString yields an
        // empty string for a missing OrderId or OrderInfo, so the presenter can receive empty
        // values. A JSONException is raised only when data is not a JSON object, and it is only
        // logged.
        addRequest(new ServiceRequests().payByUnionQmf(communityId, custId, roomId, payChannel, payData, openId, eMeterSign),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        if (success) {
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                String payNo = jsonObject.optString("OrderId");
                                String payInfo = jsonObject.optString("OrderInfo");
                                presenter.onPayInfo(payNo, payInfo);
                            } catch (JSONException e) {
                                ErrorLogger.log(e);
                            }
                        } else {
                            showMsg(data.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable errorInfo, boolean isNetWorkError, String error) {
                        showMsg("生成账单失败");
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    @Override
    public void WeChatPay(String communityId, String ids, String custId) {
        // WeChatPay and WeChatPayPrec share weChatOrder, mirroring the Alipay pair.
        weChatOrder(new ServiceRequests().payByWeixin(communityId, ids, custId));
    }

    @Override
    public void WeChatPayPrec(String communityId, String roomId, String costId, String custId, double amount) {
        weChatOrder(new ServiceRequests().generateWeiXinPrecOrder(communityId, roomId, costId, custId, amount));
    }

    /** Asks the server for the WeChat order and hands its pay parameters to the presenter. */
    private void weChatOrder(Observable<String> order) {
        // The successful reply is passed to presenter.onTitle, which receives the WeChat pay
        // parameters as text.
        addRequest(order,
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean success, Object data) {
                        super.onSuccess(success, data);
                        if (success) {
                            presenter.onTitle(data.toString());
                        } else {
                            showMsg(data.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable errorInfo, boolean isNetWorkError, String error) {
                        showMsg("生成账单失败");
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                }
        );
    }

    @Override
    public void startWeChatPay(WxPayInfoBean wxPayInfoBean) {
        // Copies the server's prepay fields into the WeChat PayReq. packageValue must be the
        // literal Sign=WXPay for app payments, and the timestamp is turned into a string with +
        // "".
        PayReq req = new PayReq();
        req.appId = wxPayInfoBean.appid;
        req.partnerId = wxPayInfoBean.partnerid;
        req.prepayId = wxPayInfoBean.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayInfoBean.noncestr;
        req.timeStamp = wxPayInfoBean.timestamp + "";
        req.sign = wxPayInfoBean.sign;
        mWxApi.sendReq(req);
    }

    @Override
    public void startAliPay(String info) {
        // PayTask.pay blocks until the Alipay flow ends, so it is wrapped in run. Its result
        // string is handed back through post before the progress indicator is hidden and
        // presenter.onMessage interprets it. The progress indicator stays visible for the whole
        // wait.
        setProgressVisible(true);
        run(() -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(info, true);
            // 处理支付结果
            post(() -> {
                setProgressVisible(false);
                presenter.onMessage(result);
            });
        });
    }

    @Override
    public void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 	//要求当前的activity重用
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void payErr() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 	//要求当前的activity重用
        intent.putExtra("type", 5);
        startActivity(intent);
        finish();
    }

    @Override
    public void payWait() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 	//要求当前的activity重用
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void payCancel() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 	//要求当前的activity重用
        intent.putExtra("type", 6);
        startActivity(intent);
        finish();
    }

    @Override
    public void payFail() {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 	//要求当前的activity重用
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the same type 3 as payFail, but also attaches the server's message under data for the
     * result screen to show.
     */
    private void goToPayResultWithData(String data) {
        Intent intent = new Intent();
        intent.setClass(this, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 	//要求当前的activity重用
        intent.putExtra("data", data);
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }

    /**
     * An inner class, so it reaches presenter directly; each intent it receives is forwarded
     * unchanged to presenter.onShareIntent.
     */
    public class MyBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("", "onResume");
            presenter.onShareIntent(intent);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onClose();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, while the activity is still a valid context for the
        // receiver it registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
