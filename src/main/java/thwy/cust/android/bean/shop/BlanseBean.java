/*
 * Holds a double Balance for a CorpId and BussId pair, such as 13.0 in the sample.
 */
package thwy.cust.android.bean.shop;

public class BlanseBean {
    /**
     * BussId : 0
     * CorpId :
     * Balance : 13.0
     */

    private String CorpId;
    private String BussId;
    /**
     * Balance is protected rather than private, so subclasses and classes in this package can read
     * or set it without the accessors.
     */
    protected double Balance;

    public String getCorpId() {
        return CorpId;
    }

    public void setCorpId(String corpId) {
        CorpId = corpId;
    }

    public String getBussId() {
        return BussId;
    }

    public void setBussId(String bussId) {
        BussId = bussId;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }


}
