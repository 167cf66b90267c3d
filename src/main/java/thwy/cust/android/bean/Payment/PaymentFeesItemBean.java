package thwy.cust.android.bean.Payment;

import java.util.List;

/**
 * One month of unpaid fees (title = the month, "MM") holding its fee rows, with the month's
 * totals. Used by PaymentFeesExpandableAdapter.
 */
public class PaymentFeesItemBean {

    private String title;
    private List<PaymentFeesBean> list;
    private boolean isSelect;
    private double DueAmountSum;
    private double DebtsAmountSum;

    public String getTitle() {
        return title;
    }

    public List<PaymentFeesBean> getList() {
        return list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getDueAmountSum() {
        return DueAmountSum;
    }

    public double getDebtsAmountSum() {
        return DebtsAmountSum;
    }
}
