/*
 * Carries one payment request: payload holds JSON text, and type picks the branch in
 * PaySdkManager.handlePayRequest, defaulting to the mini-program type.
 */
package pay;

/**
 * 统一下单请求参数
 */

public class PayRequest {

    /**
     * 微信小程序支付
     */
    public static final String TYPE_MINI_APP = "01";
    /**
     * 二维码支付
     */
    public static final String TYPE_QR_CODE = "02";
    /**
     * 快捷支付服务支付
     */
    public static final String TYPE_SDK_PAY = "03";

    /**
     * 应用Id
     */
    public static final String KEY_APP_ID = "appid";
    /**
     * 商户号Id
     */
    public static final String KEY_PARTNER_ID = "partnerid";
    /**
     * 统一下单ID
     */
    public static final String KEY_PREPAY_ID = "prepayid";

    public static final String KEY_PACKAGE = "package";

    public static final String KEY_NONCE_STR = "noncestr";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_SIGN = "sign";
    /**
     * The qrCode field's value is split on '/', and only its last segment is passed on by the
     * QR-code branch.
     */
    public static final String KEY_QR_CODE = "qrCode";

    /**
     * 支付参数，json格式
     */
    public String payload;

    /**
     * 支付类型 详见 {@link #TYPE_SDK_PAY TYPE_SDK_PAY}
     * {@link #TYPE_MINI_APP TYPE_MINI_APP}
     * {@link #TYPE_QR_CODE TYPE_QR_CODE}
     */
    public String type = TYPE_MINI_APP;
}
