/*
 * Carries one room entry with its sign, name and related customer and contact strings, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the eight strings in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must stay in step. No other constructor is declared, so a Parcel is
 * needed to build one.
 */
package thwy.cust.android.bean.SelectHouse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 {
 "RoomID": "",
 "RoomSign": "B座101",
 "RoomName": "B座101",
 "CommId": "",
 "CustID": "",
 "CustName": "",
 "MobilePhone": "",
 "ContSubDate": ""
 }
 */
public class RoomSignBean implements Parcelable {

    private String RoomID;
    private String RoomSign;
    private String RoomName;
    private String CommId;
    private String CustID;
    private String CustName;
    private String MobilePhone;
    private String ContSubDate;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping two lines here
     * would put, say, RoomSign's value into RoomID. A null written on one side comes back as null.
     */
    protected RoomSignBean(Parcel in) {
        RoomID = in.readString();
        RoomSign = in.readString();
        RoomName = in.readString();
        CommId = in.readString();
        CustID = in.readString();
        CustName = in.readString();
        MobilePhone = in.readString();
        ContSubDate = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an entry and newArray to size typed arrays when
     * unpacking lists of these.
     */
    public static final Creator<RoomSignBean> CREATOR = new Creator<RoomSignBean>() {
        @Override
        public RoomSignBean createFromParcel(Parcel in) {
            return new RoomSignBean(in);
        }

        @Override
        public RoomSignBean[] newArray(int size) {
            return new RoomSignBean[size];
        }
    };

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

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getCommId() {
        return CommId;
    }

    public void setCommId(String CommId) {
        this.CommId = CommId;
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

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public String getContSubDate() {
        return ContSubDate;
    }

    public void setContSubDate(String ContSubDate) {
        this.ContSubDate = ContSubDate;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, so every call writes the same eight strings in field order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        dest.writeString(RoomName);
        dest.writeString(CommId);
        dest.writeString(CustID);
        dest.writeString(CustName);
        dest.writeString(MobilePhone);
        dest.writeString(ContSubDate);
    }
}
