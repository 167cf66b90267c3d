/*
 * Groups bill lines under a title, with a group-level selection flag, two summed amounts and an
 * int flag. The sums are plain stored values; nothing here recomputes them from the list, so a
 * caller that changes the list must also update them.
 */
package thwy.cust.android.bean.Payment;

import java.util.ArrayList;
import java.util.List;

public class PaymentBillGroupBean {

    private String title;
    private List<PaymentBillBean> list;
    private boolean isSelect;

    // 总的应辩金额和滞纳金
    private double DueAmountSum;
    private double DebtsAmountSum;
    private int IsCharge;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lazily creates an empty list on first read, so callers can add items straight away and never
     * see null here, even after setList(null).
     */
    public List<PaymentBillBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Stores the given reference as is; later changes made through the caller's list show up in
     * this group.
     */
    public void setList(List<PaymentBillBean> list) {
        this.list = list;
    }

    public double getDueAmountSum() {
        return DueAmountSum;
    }

    public void setDueAmountSum(double dueAmountSum) {
        DueAmountSum = dueAmountSum;
    }

    public double getDebtsAmountSum() {
        return DebtsAmountSum;
    }

    public void setDebtsAmountSum(double debtsAmountSum) {
        DebtsAmountSum = debtsAmountSum;
    }

    public int getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(int isCharge) {
        IsCharge = isCharge;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
