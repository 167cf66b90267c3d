/*
 * Holds one address entry as strings for ids, user name, address, mobile, community and room
 * details and a remark, plus an integer IsDefault, each behind a plain getter and setter. It
 * implements Serializable but declares no serialVersionUID, so the JVM computes one from the class
 * shape. Adding or removing a field therefore breaks reading copies serialized before the change.
 */
package thwy.cust.android.bean;

import java.io.Serializable;

/**
 * 地址 bean
 */

public class ShopAddressBean  implements Serializable {
    /**
     * Id, BussId and UserId are separate identifiers stored as given; nothing here checks that
     * they are present or consistent.
     */
    private String Id;
    private String BussId;
    private String UserId;
    private String UserName;
    private String Address;
    private String Mobile;
    private String CommID;
    private String CommName;
    private String BuildUnitName;
    private String RoomName;
    private String Remark;
    /**
     * A plain int starting at zero; the class does not limit it to any set of values.
     */
    private int IsDefault;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBussId() {
        return BussId;
    }

    public void setBussId(String bussId) {
        BussId = bussId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getBuildUnitName() {
        return BuildUnitName;
    }

    public void setBuildUnitName(String buildUnitName) {
        BuildUnitName = buildUnitName;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }
}
