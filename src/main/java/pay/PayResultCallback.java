package pay;

/**
 * 支付结果回调接口
 */

public interface PayResultCallback {
    String SUCCESS = "0000";
    String OTHER_ERROR = "9999";
    String USER_CANCELLED = "1000";

    String STATUS_1001 = "1001";
    String STATUS_1002 = "1002";
    String STATUS_1003 = "1003";
    String ORDER_PENDING_UNKNOWN = "2001";
    String STATUS_2002 = "2002";
    String STATUS_2003 = "2003";
    String STATUS_005 = "005";
    String STATUS_006 = "006";
    String BLOCKED_BY_SIGNATURE = "007";

    /**
     * 支付结果回调方法
     *
     * @param resultStatus 状态码
     * @param message      状态说明{@link #SUCCESS 支付成功}<br>
     *                     {@link #USER_CANCELLED 支付取消}<br>
     *                     {@link #ORDER_PENDING_UNKNOWN 未知状态}<br>
     *                     {@link #OTHER_ERROR 其他错误}
     */
    void onResult(String resultStatus, String message);
}
