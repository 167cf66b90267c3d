/*
 * Carries two money amounts for a house as text with paired accessors; both start null, and
 * callers must parse them before doing arithmetic.
 */
package thwy.cust.android.bean.Main;

/**
 * 房屋缴费信息
 */
public class FeesNumberBean {
    /**
     * PrecAmount("预存")  / DebtsAmount("欠费")
     */
    private String PrecAmount;
    private String DebtsAmount;

    public String getPrecAmount() {
        return PrecAmount;
    }

    public void setPrecAmount(String precAmount) {
        PrecAmount = precAmount;
    }

    public String getDebtsAmount() {
        return DebtsAmount;
    }

    public void setDebtsAmount(String debtsAmount) {
        DebtsAmount = debtsAmount;
    }
}
