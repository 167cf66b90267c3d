/*
 * Holds one lock's key authorization as Gson reads it from JSON under the @SerializedName keys,
 * and lets it cross Android component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor move all 24 fields as one flat, unnamed sequence, so their order must match exactly.
 * CREATOR is the entry point Android uses to rebuild an instance from that sequence.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 门锁对应的钥匙授权信息.
 */
public class LockAuth implements Parcelable {

    @SerializedName("Id")
    @Expose
    public String authId;

    @SerializedName("Cipher")
    @Expose
    public String cipher;

    @SerializedName("UserFromMobile")
    @Expose
    public String userFromMobile;

    @SerializedName("UserNameFrom")
    @Expose
    public String userNameFrom;

    @SerializedName("CountryCode")
    @Expose
    public String countryCode;

    @SerializedName("UserTo")
    @Expose
    public String userTo;

    @SerializedName("UserNameTo")
    @Expose
    public String userNameTo;

    @SerializedName("Alias")
    @Expose
    public String alias;

    @SerializedName("Type")
    @Expose
    public int type;

    @SerializedName("AuthType")
    @Expose
    public int authType;

    // 授权状态
    @SerializedName("State")
    @Expose
    public int state;

    @SerializedName("StartTime")
    @Expose
    public long startTime;

    @SerializedName("EndTime")
    @Expose
    public long endTime;

    @SerializedName("LockCode")
    @Expose
    public String lockCode;

    @SerializedName("CreateTime")
    @Expose
    public long createTime;

    @SerializedName("Sort")
    @Expose
    public int sort;

    @SerializedName("IsShow")
    @Expose
    public int isShow;  // 是否显示

    @SerializedName("IsNeedCheckIn")
    @Expose
    public boolean isNeedCheckIn;

    /**
     * Starts false, so an absent "IsShareable" key leaves sharing off. Gson keeps field
     * initializers when it can call the no-arg constructor.
     */
    @SerializedName("IsShareable")
    @Expose
    public boolean isShareable = false;   // 是否允许再次分享

    // 分组ID
    @SerializedName("GroupId")
    public int groupId;

    // 分组名
    @SerializedName("GroupName")
    public String groupName;

    // 功能位
    @SerializedName("FeatureBits")
    public int featureBits;

    // 功能位2
    @SerializedName("FunctionBits")
    public int functionBits;

    // 是否限制开锁
    @SerializedName("IsLimitOpen")
    public int isLimitOpen;


    /**
     * Used for JSON parsing and for building an instance by hand. Fields then start at Java
     * defaults, apart from isShareable.
     */
    public LockAuth() {}

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so moving, adding or removing one read without the matching write shifts every later
     * value into the wrong field.
     */
    protected LockAuth(Parcel inParcel) {
        this.authId = inParcel.readString();
        this.cipher = inParcel.readString();
        this.userFromMobile = inParcel.readString();
        this.userNameFrom = inParcel.readString();
        this.countryCode = inParcel.readString();
        this.userTo = inParcel.readString();
        this.userNameTo = inParcel.readString();
        this.alias = inParcel.readString();
        this.type = inParcel.readInt();
        this.authType = inParcel.readInt();
        this.state = inParcel.readInt();
        this.startTime = inParcel.readLong();
        this.endTime = inParcel.readLong();
        // isShareable sits between endTime and lockCode here and in writeToParcel, not in
        // declaration order. Booleans travel as one byte, and any nonzero byte reads as true.
        this.isShareable = inParcel.readByte() != 0;
        this.lockCode = inParcel.readString();
        this.createTime = inParcel.readLong();
        this.sort = inParcel.readInt();
        this.isShow = inParcel.readInt();
        this.isNeedCheckIn = inParcel.readByte() != 0;
        // groupId through isLimitOpen have no @Expose but are still parceled, so they
        // survive passing between components.
        this.groupId=inParcel.readInt();
        this.groupName=inParcel.readString();
        this.featureBits=inParcel.readInt();
        this.functionBits=inParcel.readInt();
        this.isLimitOpen=inParcel.readInt();
    }

    /**
     * Writes the 24 fields as a flat sequence. No field is itself a Parcelable, so nothing passes
     * the flags on.
     */
    @Override
    public void writeToParcel(Parcel outParcel, int i) {
        outParcel.writeString(this.authId);
        outParcel.writeString(this.cipher);
        outParcel.writeString(this.userFromMobile);
        outParcel.writeString(this.userNameFrom);
        outParcel.writeString(this.countryCode);
        outParcel.writeString(this.userTo);
        outParcel.writeString(this.userNameTo);
        outParcel.writeString(this.alias);
        outParcel.writeInt(this.type);
        outParcel.writeInt(this.authType);
        outParcel.writeInt(this.state);
        outParcel.writeLong(this.startTime);
        outParcel.writeLong(this.endTime);
        // true becomes byte 1 and false byte 0, matching the != 0 test in the constructor.
        outParcel.writeByte((byte) (this.isShareable ? 1 : 0));
        outParcel.writeString(this.lockCode);
        outParcel.writeLong(this.createTime);
        outParcel.writeInt(this.sort);
        outParcel.writeInt(this.isShow);
        outParcel.writeByte((byte) (this.isNeedCheckIn ? 1 : 0));
        outParcel.writeInt(this.groupId);
        outParcel.writeString(this.groupName);
        outParcel.writeInt(this.featureBits);
        outParcel.writeInt(this.functionBits);
        outParcel.writeInt(this.isLimitOpen);
    }

    /**
     * 0 declares that no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name CREATOR when unparceling. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<LockAuth> CREATOR = new Parcelable.Creator<LockAuth>() {
        @Override
        public LockAuth createFromParcel(Parcel inParcel) {
            return new LockAuth(inParcel);
        }

        @Override
        public LockAuth[] newArray(int i) {
            return new LockAuth[i];
        }
    };


}
