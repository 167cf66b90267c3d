/*
 * Carries one visitor record that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fourteen fields in a fixed order, and the Parcel constructor reads them
 * back in exactly that order. It uses readInt for the two int fields and readString for the rest.
 * CREATOR is the entry point the platform uses to rebuild instances and arrays from a Parcel, and
 * plain getters and setters expose every field.
 */
package thwy.cust.android.bean.Caller;

import android.os.Parcel;
import android.os.Parcelable;

public class CallerBean implements Parcelable {

    private String Id;
    private String CommID;
    private String UserID;
    private String RoomID;
    private String RoomSign;
    private String CustID;
    private String CustName;
    private String Phone;
    private String VisitorName;
    private int VisitorSex;
    private String StartDate;
    private String EndDate;
    private String ScanDate;
    private int IsDelete;

    /**
     * Protected, so outside code rebuilds instances through CREATOR. The read order must match
     * writeToParcel field for field, because a Parcel carries no field names and any mismatch
     * would hand each later value to the wrong field.
     */
    protected CallerBean(Parcel in) {
        Id = in.readString();
        CommID = in.readString();
        UserID = in.readString();
        RoomID = in.readString();
        RoomSign = in.readString();
        CustID = in.readString();
        CustName = in.readString();
        Phone = in.readString();
        VisitorName = in.readString();
        VisitorSex = in.readInt();
        StartDate = in.readString();
        EndDate = in.readString();
        ScanDate = in.readString();
        IsDelete = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(CommID);
        dest.writeString(UserID);
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        dest.writeString(CustID);
        dest.writeString(CustName);
        dest.writeString(Phone);
        dest.writeString(VisitorName);
        dest.writeInt(VisitorSex);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        dest.writeString(ScanDate);
        dest.writeInt(IsDelete);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CallerBean> CREATOR = new Creator<CallerBean>() {
        @Override
        public CallerBean createFromParcel(Parcel in) {
            return new CallerBean(in);
        }

        @Override
        public CallerBean[] newArray(int size) {
            return new CallerBean[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String CommID) {
        this.CommID = CommID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String RoomID) {
        this.RoomID = RoomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String RoomSign) {
        this.RoomSign = RoomSign;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String CustID) {
        this.CustID = CustID;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String CustName) {
        this.CustName = CustName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getVisitorName() {
        return VisitorName;
    }

    public void setVisitorName(String VisitorName) {
        this.VisitorName = VisitorName;
    }

    public int getVisitorSex() {
        return VisitorSex;
    }

    public void setVisitorSex(int VisitorSex) {
        this.VisitorSex = VisitorSex;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getScanDate() {
        return ScanDate;
    }

    public void setScanDate(String ScanDate) {
        this.ScanDate = ScanDate;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }
}
