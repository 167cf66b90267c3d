/*
 * Describes one paid-fee record plus a flag, all through plain accessors. The flag isClick is
 * separate from the record fields: it starts false and changes only through setClick. The record
 * values are stored as given, mostly as text, and no field is derived from another.
 */
package thwy.cust.android.bean.Receipt;

public class ReceiptRecordBean {

    /**
     * Every new instance starts with this flag false, so it stays off until setClick(true) is
     * called.
     */
    private boolean isClick = false;

    /**
     * With the is/set naming, JavaBeans-style tools see this pair as a boolean property named
     * click rather than isClick.
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * The only numeric id here; an unset RFID reads 0, while the string ids read null.
     */
    private long RFID;//已收主键
    private String CostID;//费项id
    private String CommID;//小区id
    private String CustID;//用户id
    private String CostName;//费项名字
    private String ParkName;//车场名字
    /**
     * The amount is stored as text, so totals across records need parsing: "30.00" and "20.00"
     * only give 50.00 after each is converted to a number.
     */
    private String DueAmount;//金额
    /**
     * FeesDueDate and ChargeDate are plain strings with no date checks, so ordering records by
     * date means parsing them first.
     */
    private String FeesDueDate;//应收日期
    private String ChargeDate;//收费日期
    private String RoomID;//房号id
    private String RoomSign;//房号名字
    private String State;//状态
    private String FType;//费用类型

    public long getRFID() {
        return RFID;
    }

    public void setRFID(long RFID) {
        this.RFID = RFID;
    }

    public String getCostID() {
        return CostID;
    }

    public void setCostID(String costID) {
        CostID = costID;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getCostName() {
        return CostName;
    }

    public void setCostName(String costName) {
        CostName = costName;
    }

    public String getParkName() {
        return ParkName;
    }

    public void setParkName(String parkName) {
        ParkName = parkName;
    }

    public String getDueAmount() {
        return DueAmount;
    }

    public void setDueAmount(String dueAmount) {
        DueAmount = dueAmount;
    }

    public String getFeesDueDate() {
        return FeesDueDate;
    }

    public void setFeesDueDate(String feesDueDate) {
        FeesDueDate = feesDueDate;
    }

    public String getChargeDate() {
        return ChargeDate;
    }

    public void setChargeDate(String chargeDate) {
        ChargeDate = chargeDate;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getFType() {
        return FType;
    }

    public void setFType(String FType) {
        this.FType = FType;
    }
}
