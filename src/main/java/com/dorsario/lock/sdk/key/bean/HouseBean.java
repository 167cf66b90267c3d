/*
 * Describes one house the user can access: its building and floor placement, invitation and admin
 * flags, check-in and check-out times, and the keys granted for it. Gson fills the SerializedName
 * fields from server JSON; keyBeans and addressDetail have no such annotation, so Gson would match
 * them only by field name. The whole object round-trips through a Parcel in one fixed field order.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HouseBean implements Parcelable {
    @SerializedName("Id")
    public String houseId;
    @SerializedName("Name")
    public String name;
    @SerializedName("BuildingId")
    public String buildingId;
    @SerializedName("BuildingName")
    public String buildingName;
    @SerializedName("FloorId")
    public String floorId;
    @SerializedName("FloorName")
    public String floorName;
    /**
     * Because a no-arg constructor exists, Gson keeps these initial values when the JSON omits a
     * key.
     */
    @SerializedName("IsInviting")
    public boolean isInviting = false;
    @SerializedName("IsAdmin")
    public boolean isAdmin = false;
    @SerializedName("KeyCount")
    public int keyCount = 0;
    /**
     * keys holds the server's LockAuth entries, while keyBeans is a separate list of KeyBean;
     * KeyBean has a constructor that copies a LockAuth.
     */
    @SerializedName("Keys")
    public ArrayList<LockAuth> keys = null;

    public ArrayList<KeyBean> keyBeans = null;

    @SerializedName("Address")
    public String address;
    public String addressDetail;

    @SerializedName("HouseAuthType")
    public String houseAuthType;

    @SerializedName("CheckInTime")
    public long checkInTime;

    @SerializedName("CheckOutTime")
    public long checkOutTime;

    @SerializedName("ApplyInviteDayLimit")
    public int applyInviteDayLimit;

    public HouseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.houseId);
        dest.writeString(this.name);
        dest.writeString(this.buildingId);
        dest.writeString(this.buildingName);
        dest.writeString(this.floorId);
        dest.writeString(this.floorName);
        dest.writeByte(this.isInviting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.keyCount);
        // writeTypedList marks a null list, and createTypedArrayList reads that mark back as null,
        // so null keys or keyBeans stay null after the round trip.
        dest.writeTypedList(this.keys);
        dest.writeTypedList(this.keyBeans);
        dest.writeString(this.address);
        dest.writeString(this.addressDetail);
        dest.writeString(this.houseAuthType);
        dest.writeLong(this.checkInTime);
        dest.writeLong(this.checkOutTime);
        dest.writeInt(this.applyInviteDayLimit);
    }

    /**
     * Mirrors writeToParcel field for field; a new field must go at the same position in both, or
     * every later value is read into the wrong field.
     */
    protected HouseBean(Parcel in) {
        this.houseId = in.readString();
        this.name = in.readString();
        this.buildingId = in.readString();
        this.buildingName = in.readString();
        this.floorId = in.readString();
        this.floorName = in.readString();
        this.isInviting = in.readByte() != 0;
        this.isAdmin = in.readByte() != 0;
        this.keyCount = in.readInt();
        this.keys = in.createTypedArrayList(LockAuth.CREATOR);
        this.keyBeans = in.createTypedArrayList(KeyBean.CREATOR);
        this.address = in.readString();
        this.addressDetail = in.readString();
        this.houseAuthType = in.readString();
        this.checkInTime = in.readLong();
        this.checkOutTime = in.readLong();
        this.applyInviteDayLimit = in.readInt();
    }

    public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel source) {
            return new HouseBean(source);
        }

        @Override
        public HouseBean[] newArray(int size) {
            return new HouseBean[size];
        }
    };
}
