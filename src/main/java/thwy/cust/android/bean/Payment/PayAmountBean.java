/*
 * Carries a prepaid balance, an outstanding amount and a billing-cycle number as primitives, so an
 * unset bean reports 0.0 and 0 rather than null.
 */
package thwy.cust.android.bean.Payment;

public class PayAmountBean {
//     PrecAmount  历史预存款余额
//     DebtsAmount 本期未交费用在金额
//     BillingCycle 账期

    private double PrecAmount;
    private double DebtsAmount;
    /**
     * Whole number with no range enforced by the setter.
     */
    private int BillingCycle;

    public double getPrecAmount() {
        return PrecAmount;
    }

    public void setPrecAmount(double precAmount) {
        PrecAmount = precAmount;
    }

    public double getDebtsAmount() {
        return DebtsAmount;
    }

    public void setDebtsAmount(double debtsAmount) {
        DebtsAmount = debtsAmount;
    }

    public int getBillingCycle() {
        return BillingCycle;
    }

    public void setBillingCycle(int billingCycle) {
        BillingCycle = billingCycle;
    }
}
