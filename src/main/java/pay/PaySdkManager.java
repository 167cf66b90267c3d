/*
 * Routes payment requests to one of three channels and reports outcomes through a
 * PayResultCallback. The single instance from getInstance holds the application context, a WeChat
 * API handle and a DefaultPayTracker, and it starts binding the quick-pay service through
 * PayServiceConnector. handlePayRequest parses the payload as JSON and, by type, launches a WeChat
 * mini program, hands a QR-code segment to QrCodePayLauncher, or calls the bound quick-pay
 * service, whose answer arrives in PayResultListener. The QR, SDK and listener paths report only
 * when a callback is set. release unbinds the service and drops the instance.
 */
package pay;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

public class PaySdkManager {

    private static final String TAG = "SdkManager";
    /**
     * WeChat API
     */
    private static  IWXAPI wxApi;

    private String orderId;

    private static  Context appContext;
    private PayResultCallback callback;
    private DefaultPayTracker tracker;

    private static  Object lock = new Object();
    private static  PaySdkManager instance;

    /**
     * Binding is asynchronous, so service may still be null just after construction, and an
     * immediate SDK payment then reports OTHER_ERROR.
     */
    private PaySdkManager(Context context) {
        appContext = context.getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(context, null);
        tracker = new DefaultPayTracker(context.getApplicationContext());
        if (PayServiceConnector.getInstance().service == null) {
            PayServiceConnector.getInstance().bind(appContext);
        }
    }


    /**
     * Only the first call creates the instance; later calls ignore their context argument until
     * release clears it.
     */
    public static PaySdkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PaySdkManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null or unlisted code keeps the initial value. Each comparison calls equals on the
     * constant, so null input cannot throw.
     */
    public static String getResultMessage(String resultStatus) {
        // 支付结果返回：
        // "0000"-支付请求发送成功，商户订单是否成功支付应该以商户后台收到支付结果；
        // "1000"-用户取消支付；
        // "2001"-订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态；
        // "007"-被屏蔽所有操作，可能由于签名不正确或无权限；
        // "9999"-其他支付错误。
        String resultMessage = "";
        if (PayResultCallback.SUCCESS.equals(resultStatus)) {
            resultMessage = "支付请求发送成功，商户订单是否成功支付应该以商户后台收到支付结果";
        } else if (PayResultCallback.USER_CANCELLED.equals(resultStatus)) {
            resultMessage = "用户取消支付";
        } else if (PayResultCallback.STATUS_1001.equals(resultStatus)) {
            resultMessage = "";
        } else if (PayResultCallback.STATUS_1002.equals(resultStatus)) {
            resultMessage = "";
        } else if (PayResultCallback.STATUS_1003.equals(resultStatus)) {
            resultMessage = "";
        } else if (PayResultCallback.ORDER_PENDING_UNKNOWN.equals(resultStatus)) {
            resultMessage = "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态";
        } else if (PayResultCallback.STATUS_2002.equals(resultStatus)) {
            resultMessage = "";
        } else if (PayResultCallback.STATUS_2003.equals(resultStatus)) {
            resultMessage = "";
        } else if (PayResultCallback.STATUS_005.equals(resultStatus)) {
            resultMessage = "";
        } else if (PayResultCallback.BLOCKED_BY_SIGNATURE.equals(resultStatus)) {
            resultMessage = "被屏蔽所有操作，可能由于签名不正确或无权限";
        } else if (PayResultCallback.STATUS_006.equals(resultStatus)) {
            resultMessage = "";
        } else if (PayResultCallback.OTHER_ERROR.equals(resultStatus)) {
            resultMessage = "其他支付错误";
        }
        return resultMessage;
    }

    /**
     * The same callback goes to the tracker and to this instance, and returning this allows
     * chaining.
     */
    public PaySdkManager setCallback(PayResultCallback callback) {
        tracker.setCallback(callback);
        this.callback = callback;
        return this;
    }

    public PayTracker getTracker() {
        return tracker;
    }

    public void handlePayRequest(PayRequest request) {
        try {
            // A payload that is not valid JSON, or a required field missing in the QR or SDK
            // branch, ends in the outer catch: the error is logged and no callback is made.
            JSONObject jsonObject = new JSONObject(request.payload);
            // equals is called on type here, so type must not be null.
            if (request.type.equals(PayRequest.TYPE_MINI_APP)) {
                String userName = "";
                String path = "miniPay/pages/appPay/index?appPayRequest=";
                String appId = "";
                // appid is required by getString. If it is missing, the error is logged, appId
                // keeps its initial value and the launch still goes ahead. miniuser and minipath
                // override the defaults only when present and non-empty.
                try {
                    appId = jsonObject.getString("appid");
                    String user_name = jsonObject.optString("miniuser");
                    String url = jsonObject.optString("minipath");
                    if (!TextUtils.isEmpty(user_name)) {
                        userName = user_name;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        path = url + "?appPayRequest=";
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }

                IWXAPI miniProgramApi = WXAPIFactory.createWXAPI(appContext, appId);
                // 小程序支付，跳转到小程序页面
                String nativePayInfo = encodeUrl(request.payload);
                // With minipath set to pages/pay, the path becomes pages/pay?appPayRequest=
                // followed by the URL-encoded payload.
                String nativePayPath = String.format("%s%s", path, nativePayInfo);
                WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                launchMiniProgramReq.userName = userName;
                launchMiniProgramReq.path = nativePayPath;
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramApi.sendReq(launchMiniProgramReq);
            } else if (PayRequest.TYPE_QR_CODE.equals(request.type)) {
                // Only the segment after the last slash is used: a/b/XYZ gives XYZ.
                String[] paths = jsonObject.getString("qrCode").split("/");
                if (QrCodePayLauncher.canLaunch(appContext)) {
                    QrCodePayLauncher.launch(appContext, paths[paths.length - 1]);
                } else if (callback != null) {
                    callback.onResult(PayResultCallback.STATUS_1003,
                            QrCodePayLauncher.formatResult(getResultMessage(PayResultCallback.STATUS_1003), null, null));
                }

            } else if (PayRequest.TYPE_SDK_PAY.equals(request.type)) {
                Bundle params = new Bundle();
                params.putString("merchantId", jsonObject.getString("merchantId"));
                params.putString("merchantUserId", jsonObject.getString("merchantUserId"));
                params.putString("", jsonObject.getString(""));
                params.putString("amount", jsonObject.getString("amount"));
                params.putString("mobile", jsonObject.getString("mobile"));
                params.putString("sign", jsonObject.getString("sign"));
                params.putString("mode", jsonObject.getString("mode"));
                params.putString("notifyUrl", jsonObject.getString("notifyUrl"));
                // These two entries are fixed here rather than read from the payload;
                // agentMerchantId below is the only optional payload field.
                params.putBoolean("isProductEnv", false);
                params.putString("payChannel", "2");
                params.putString("orderId", jsonObject.getString("orderId"));
                if (jsonObject.has("agentMerchantId")) {
                    params.putString("agentMerchantId", jsonObject.getString("agentMerchantId"));
                }
                params.putString("signType", jsonObject.getString("signType"));

                try {
                    // With no bound service, a new bind is started and OTHER_ERROR is reported at
                    // once; the request is not kept for a retry.
                    if (PayServiceConnector.getInstance().service == null) {
                        PayServiceConnector.getInstance().bind(appContext);
                        if (callback != null) {
                            callback.onResult(PayResultCallback.OTHER_ERROR, getResultMessage(PayResultCallback.OTHER_ERROR));
                        }
                    } else {
                        // The result comes back later, in PayResultListener.
                        PayServiceConnector.getInstance().service.getQuickPay().pay(params,
                                new PayResultListener());
                    }
                } catch (RemoteException e) {
                    ErrorLogger.log(e);
                }

            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * orderId is only stored and returned; nothing else in this class reads it.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * <p> Description: 支付请求json参数URL转码</p>
     *
     * @param json 待转码json字符串
     * @return url编码后的字符串
     */
    String encodeUrl(String json) {
        String encodeReqStr = "";
        String charsetVal = "UTF-8";
        if (!TextUtils.isEmpty(json)) {
            try {
                // The default-charset bytes are decoded as UTF-8 before URL encoding, so the text
                // is unchanged where the default charset is UTF-8. For example, {"a":1} becomes
                // %7B%22a%22%3A1%7D.
                encodeReqStr = URLEncoder.encode(new String(json.getBytes(), charsetVal), charsetVal);
            } catch (Exception ex) {
                Log.e(TAG, "URLEncoded error:" + json, ex);
            }
        } else {
            // Null or empty input is logged, and the initial value is returned.
            Log.e(TAG, "URLEncoded Empty error:" + json);
        }
        return encodeReqStr;
    }

    public void release() {
        // Unbinds and clears the singleton only while a service is bound; while a bind is still
        // pending it does nothing.
        if (PayServiceConnector.getInstance().service != null) {
            PayServiceConnector.getInstance().unbind(appContext);
            instance = null;
        }
    }

    /**
     * 快捷支付回调
     */
    class PayResultListener implements com.chinaums.pppay.quickpay.service.QuickPayResultListener {

        /**
         * As an inner class it reads the outer callback when the result arrives, so the latest
         * callback receives resultStatus and resultInfo unchanged.
         */
        @Override
        public void onResult(Bundle bundle) {
            String resultStatus = bundle.getString("resultStatus");
            String resultInfo = bundle.getString("resultInfo");
            if (callback != null) {
                callback.onResult(resultStatus, resultInfo);
            }
        }
    }
}
