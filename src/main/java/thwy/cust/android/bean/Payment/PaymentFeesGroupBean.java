package thwy.cust.android.bean.Payment;

import java.util.List;

/**
 * One year of unpaid fees (title = the year, e.g. "2024") holding its months, with the year's
 * totals. Used by PaymentFeesExpandableAdapter.
 */
public class PaymentFeesGroupBean {

    private String title;
    private List<PaymentFeesItemBean> list;
    private boolean isSelect;
    private double DueAmountSum;
    private double DebtsAmountSum;

    public String getTitle() {
        return title;
    }

    public List<PaymentFeesItemBean> getList() {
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
