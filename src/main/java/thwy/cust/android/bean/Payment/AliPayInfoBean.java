package thwy.cust.android.bean.Payment;

/**
 * Alipay order as the server's GenerateOrder answers it (a one-element list read by Gson).
 * toString() gives the order string handed to PayTask.pay: every field the server sent, as
 * key="value" pairs joined by "&" (the SDK's order-string form).
 */
public class AliPayInfoBean {

    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    private String total_fee;
    private String notify_url;
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String sign;
    private String sign_type;

    public String getTotal_fee() {
        return total_fee;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        append(sb, "partner", partner);
        append(sb, "seller_id", seller_id);
        append(sb, "out_trade_no", out_trade_no);
        append(sb, "subject", subject);
        append(sb, "body", body);
        append(sb, "total_fee", total_fee);
        append(sb, "notify_url", notify_url);
        append(sb, "service", service);
        append(sb, "payment_type", payment_type);
        append(sb, "_input_charset", _input_charset);
        append(sb, "it_b_pay", it_b_pay);
        append(sb, "sign", sign);
        append(sb, "sign_type", sign_type);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        if (value == null) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append("=\"").append(value).append('"');
    }
}
