/*
 * Describes a fee listing made of point settings and a list of arrears, each a cost category with
 * its own list of fee items. The types nest three deep: the outer bean owns FeesBean entries, and
 * each FeesBean owns FeesDetailBean entries. Each nesting level holds its own isSelect flag, so
 * selecting a category does not change its items' flags; callers must keep the levels in step.
 */
package thwy.cust.android.bean.Payment;

import java.util.List;

public class PaymentFeesNewBean {

    /**
     * Null until set; getPoints returns the reference without creating one.
     */
    private PointsBean Points;
    /**
     * Unlike PaymentBillGroupBean.getList, the getter gives back null rather than an empty list
     * when this was never set.
     */
    private List<FeesBean> ArrearsFees;

    public PointsBean getPoints() {
        return Points;
    }

    public void setPoints(PointsBean Points) {
        this.Points = Points;
    }

    public List<FeesBean> getArrearsFees() {
        return ArrearsFees;
    }

    public void setArrearsFees(List<FeesBean> ArrearsFees) {
        this.ArrearsFees = ArrearsFees;
    }

    /**
     * Private nested type with deduction permission flags, a point exchange ratio and an int
     * balance; it has no accessors, so its fields are only set and read through reflection or by
     * this outer class.
     */
    private class PointsBean {

        private boolean AllowDeductionOtherPropertyFees;
        private boolean AllowDeductionParkingFees;
        private boolean AllowDeductionPropertyFees;
        /**
         * Double ratio, while the balance it applies to is an int count.
         */
        private double PointExchangeRatio;
        private int UserPointBalance;

    }

    /**
     * Inner, not static, so each instance is bound to an enclosing PaymentFeesNewBean and is built
     * as outer.new FeesBean().
     */
    public class FeesBean {

        private long CostID;
        private String CostName;
        private String SysCostSign;
        /**
         * The three totals are stored values set from outside; nothing here sums them from Fees.
         */
        private double TotalDebtsAmount;
        private double TotalDueAmount;
        private double TotalLateFeeAmount;
        /**
         * Expanded and Selected are ints, kept apart from the boolean isSelect below; setting one
         * does not change the other.
         */
        private int Expanded;
        private int Selected;
        private String Mode;
        private int LateFeeControl;
        /**
         * Null until set, so code walking categories must check before iterating.
         */
        private List<FeesDetailBean> Fees;

        /**
         * Selection flag for the whole category, separate from each item's own flag.
         */
        private boolean isSelect;


        public int getLateFeeControl() {
            return LateFeeControl;
        }

        public void setLateFeeControl(int lateFeeControl) {
            LateFeeControl = lateFeeControl;
        }

        public int getExpanded() {
            return Expanded;
        }

        public void setExpanded(int expanded) {
            Expanded = expanded;
        }

        public int getSelected() {
            return Selected;
        }

        public void setSelected(int selected) {
            Selected = selected;
        }

        public String getMode() {
            return Mode;
        }

        public void setMode(String mode) {
            Mode = mode;
        }

        public long getCostID() {
            return CostID;
        }

        public void setCostID(long CostID) {
            this.CostID = CostID;
        }

        public String getCostName() {
            return CostName;
        }

        public void setCostName(String CostName) {
            this.CostName = CostName;
        }

        public String getSysCostSign() {
            return SysCostSign;
        }

        public void setSysCostSign(String SysCostSign) {
            this.SysCostSign = SysCostSign;
        }

        public double getTotalDebtsAmount() {
            return TotalDebtsAmount;
        }

        public void setTotalDebtsAmount(double TotalDebtsAmount) {
            this.TotalDebtsAmount = TotalDebtsAmount;
        }

        public double getTotalDueAmount() {
            return TotalDueAmount;
        }

        public void setTotalDueAmount(double TotalDueAmount) {
            this.TotalDueAmount = TotalDueAmount;
        }

        public double getTotalLateFeeAmount() {
            return TotalLateFeeAmount;
        }

        public void setTotalLateFeeAmount(double TotalLateFeeAmount) {
            this.TotalLateFeeAmount = TotalLateFeeAmount;
        }

        public List<FeesDetailBean> getFees() {
            return Fees;
        }

        public void setFees(List<FeesDetailBean> Fees) {
            this.Fees = Fees;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Also an inner class, so each item needs a FeesBean instance to exist, as in category.new
         * FeesDetailBean().
         */
        public class FeesDetailBean {

            /**
             * Boxed Long, so it can be null; unboxing a null value into a long throws
             * NullPointerException.
             */
            private Long FeesID;
            private double DebtsAmount;
            private double LateFeeAmount;
            private double DueAmount;
            private String FeesDueDate;

            private boolean isSelect;


            public Long getFeesID() {
                return FeesID;
            }

            public void setFeesID(Long FeesID) {
                this.FeesID = FeesID;
            }

            public double getDueAmount() {
                return DueAmount;
            }

            public void setDueAmount(double dueAmount) {
                DueAmount = dueAmount;
            }

            public double getDebtsAmount() {
                return DebtsAmount;
            }

            public void setDebtsAmount(double debtsAmount) {
                DebtsAmount = debtsAmount;
            }

            public double getLateFeeAmount() {
                return LateFeeAmount;
            }

            public void setLateFeeAmount(double lateFeeAmount) {
                LateFeeAmount = lateFeeAmount;
            }

            public String getFeesDueDate() {
                return FeesDueDate;
            }

            public void setFeesDueDate(String FeesDueDate) {
                this.FeesDueDate = FeesDueDate;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }

}
