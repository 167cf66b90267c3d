package thwy.cust.android.bean.Payment;

/**
 * WeChat pay order as the server's GenerateOrder answers it (a one-element list read by Gson). The
 * fields go one by one into the SDK's PayReq.
 */
public class WxPayInfoBean {

    public String appid;

    public String partnerid;

    public String prepayid;

    public String noncestr;

    public String timestamp;

    public String sign;
}
