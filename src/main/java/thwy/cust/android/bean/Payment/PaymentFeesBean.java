/*
 * Holds one payable fee, with cost name, five float amounts, a due-date string, an int flag and a
 * selection flag, and passes it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the fields in the same sequence: FeesID, CostName, DueAmount,
 * DebtsAmount, WaivAmount, PrecAmount, PaidAmount, FeesDueDate, IsCharge, isSelect. CREATOR is the
 * entry point Android uses to rebuild a bean from that stream.
 */
package thwy.cust.android.bean.Payment;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentFeesBean implements Parcelable {

    private String FeesID;
    private String CostName;
    private float DueAmount;
    private float DebtsAmount;
    private float WaivAmount;
    private float PrecAmount;
    private float PaidAmount;
    private String FeesDueDate;
    private int IsCharge;

    /**
     * Selection state is parcelled along with the fee values, so it survives a trip to another
     * screen.
     */
    private boolean isSelect;

    public String getFeesID() {
        return FeesID;
    }

    public void setFeesID(String feesID) {
        FeesID = feesID;
    }

    public String getCostName() {
        return CostName;
    }

    public void setCostName(String costName) {
        CostName = costName;
    }

    public float getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(float dueAmount) {
        DueAmount = dueAmount;
    }

    public float getDebtsAmount() {
        return DebtsAmount;
    }

    public void setDebtsAmount(float debtsAmount) {
        DebtsAmount = debtsAmount;
    }

    public float getWaivAmount() {
        return WaivAmount;
    }

    public void setWaivAmount(float waivAmount) {
        WaivAmount = waivAmount;
    }

    public float getPrecAmount() {
        return PrecAmount;
    }

    public void setPrecAmount(float precAmount) {
        PrecAmount = precAmount;
    }

    public float getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(float paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getFeesDueDate() {
        return FeesDueDate;
    }

    public void setFeesDueDate(String feesDueDate) {
        FeesDueDate = feesDueDate;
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

    /**
     * Leaves strings null, amounts 0, IsCharge 0 and isSelect false; the fields are then filled
     * through the setters.
     */
    public PaymentFeesBean() {

    }

    /**
     * Protected so that only CREATOR, subclasses and package code build from a Parcel; the reads
     * mirror writeToParcel one for one.
     */
    protected PaymentFeesBean(Parcel in) {
        FeesID = in.readString();
        CostName = in.readString();
        DueAmount = in.readFloat();
        DebtsAmount = in.readFloat();
        WaivAmount = in.readFloat();
        PrecAmount = in.readFloat();
        PaidAmount = in.readFloat();
        FeesDueDate = in.readString();
        IsCharge = in.readInt();
        // Reverses the 1/0 byte encoding; any nonzero byte counts as selected.
        isSelect = in.readByte() != 0;
    }

    /**
     * Must remain public static final and named CREATOR, since Android finds it by that name when
     * reading a Parcelable.
     */
    public static final Creator<PaymentFeesBean> CREATOR = new Creator<PaymentFeesBean>() {
        @Override
        public PaymentFeesBean createFromParcel(Parcel in) {
            return new PaymentFeesBean(in);
        }

        @Override
        public PaymentFeesBean[] newArray(int size) {
            return new PaymentFeesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FeesID);
        dest.writeString(CostName);
        dest.writeFloat(DueAmount);
        dest.writeFloat(DebtsAmount);
        dest.writeFloat(WaivAmount);
        dest.writeFloat(PrecAmount);
        dest.writeFloat(PaidAmount);
        dest.writeString(FeesDueDate);
        dest.writeInt(IsCharge);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
