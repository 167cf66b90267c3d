/*
 * Record of one prepayment: an amount, a date string, a string of cost names and an int record id,
 * all defaulting to 0 or null.
 */
package thwy.cust.android.bean.Payment;

public class PreStoreBean {

    private double PrecAmount;
    private String BillsDate;
    /**
     * One string may hold several cost names; any splitting is left to the caller.
     */
    private String CostNames;
    private int RID;


    public String getBillsDate() {
        return BillsDate;
    }

    public void setBillsDate(String billsDate) {
        BillsDate = billsDate;
    }

    public double getPrecAmount() {
        return PrecAmount;
    }

    public void setPrecAmount(double precAmount) {
        PrecAmount = precAmount;
    }

    public String getCostNames() {
        return CostNames;
    }

    public void setCostNames(String costNames) {
        CostNames = costNames;
    }

    public int getRID() {
        return RID;
    }

    public void setRID(int RID) {
        this.RID = RID;
    }
}
