/*
 * Models one fee line of a bill and can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the ten fields in one fixed order: two strings,
 * five floats, a string, an int and a byte. CREATOR rebuilds instances from that stream. Any field
 * added later must be written and read at the same position in both, or every field after it is
 * misread.
 */
package thwy.cust.android.bean.Payment;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentBillBean implements Parcelable {

    private String FeesID;
    private String CostName;
    /**
     * Money is held as float, so amounts pass through the parcel at float precision.
     */
    private float DueAmount;
    private float DebtsAmount;
    private float WaivAmount;
    private float PrecAmount;
    private float PaidAmount;
    private String FeesDueDate;
    private int IsCharge;

    /**
     * Selection flag that is not part of the fee data but is still parcelled, so a selected bill
     * stays selected after crossing components.
     */
    private boolean isSelect;



    /**
     * Leaves every field at its default: null strings, 0 amounts, 0 flag and false selection.
     */
    public PaymentBillBean() {
    }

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
     * Reads fields in exactly the order writeToParcel writes them; for example, reading
     * FeesDueDate before the five floats would shift every later value.
     */
    protected PaymentBillBean(Parcel in) {
        FeesID = in.readString();
        CostName = in.readString();
        DueAmount = in.readFloat();
        DebtsAmount = in.readFloat();
        WaivAmount = in.readFloat();
        PrecAmount = in.readFloat();
        PaidAmount = in.readFloat();
        FeesDueDate = in.readString();
        IsCharge = in.readInt();
        // The boolean was written as a byte of 1 or 0; any nonzero byte reads back as true.
        isSelect = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by its exact name when unparcelling, so it must keep
     * the name CREATOR and stay public static final.
     */
    public static final Creator<PaymentBillBean> CREATOR = new Creator<PaymentBillBean>() {
        @Override
        public PaymentBillBean createFromParcel(Parcel in) {
            return new PaymentBillBean(in);
        }

        @Override
        public PaymentBillBean[] newArray(int size) {
            return new PaymentBillBean[size];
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
