/*
 * Stores which of three payment channels are enabled as booleans, all false until set.
 */
package thwy.cust.android.bean.Payment;

public class PermissionBean {

    private boolean AliPay;
    private boolean UnionPay;
    private boolean WChatPay;

    public boolean isAliPay() {
        return AliPay;
    }

    public void setAliPay(boolean aliPay) {
        AliPay = aliPay;
    }

    public boolean isWChatPay() {
        return WChatPay;
    }

    public void setWChatPay(boolean WChatPay) {
        this.WChatPay = WChatPay;
    }

    public boolean isUnionPay() {
        return UnionPay;
    }

    public void setUnionPay(boolean unionPay) {
        UnionPay = unionPay;
    }
    /**
     * These get-style readers return the same fields as the is-style ones above, so either naming
     * reads one value and nothing can drift between them.
     */
    public boolean getAliPay() {
        return AliPay;
    }

    public boolean getWChatPay() {
        return WChatPay;
    }

    public boolean getUnionPay() {
        return UnionPay;
    }


}
