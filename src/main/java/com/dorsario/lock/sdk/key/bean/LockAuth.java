package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import serialization.ExportedField;
import serialization.FieldName;

/**
 * 门锁对应的钥匙授权信息.
 */
public class LockAuth implements Parcelable {

    @FieldName("Id")
    @ExportedField
    public String authId;

    @FieldName("Cipher")
    @ExportedField
    public String cipher;

    @FieldName("UserFromMobile")
    @ExportedField
    public String userFromMobile;

    @FieldName("UserNameFrom")
    @ExportedField
    public String userNameFrom;

    @FieldName("CountryCode")
    @ExportedField
    public String countryCode;

    @FieldName("UserTo")
    @ExportedField
    public String userTo;

    @FieldName("UserNameTo")
    @ExportedField
    public String userNameTo;

    @FieldName("Alias")
    @ExportedField
    public String alias;

    @FieldName("Type")
    @ExportedField
    public int type;

    @FieldName("AuthType")
    @ExportedField
    public int authType;

    // 授权状态
    @FieldName("State")
    @ExportedField
    public int state;

    @FieldName("StartTime")
    @ExportedField
    public long startTime;

    @FieldName("EndTime")
    @ExportedField
    public long endTime;

    @FieldName("LockCode")
    @ExportedField
    public String lockCode;

    @FieldName("CreateTime")
    @ExportedField
    public long createTime;

    @FieldName("Sort")
    @ExportedField
    public int sort;

    @FieldName("IsShow")
    @ExportedField
    public int isShow;  // 是否显示

    @FieldName("IsNeedCheckIn")
    @ExportedField
    public boolean isNeedCheckIn;

    @FieldName("IsShareable")
    @ExportedField
    public boolean isShareable = false;   // 是否允许再次分享

    // 分组ID
    @FieldName("GroupId")
    public int groupId;

    // 分组名
    @FieldName("GroupName")
    public String groupName;

    // 功能位
    @FieldName("FeatureBits")
    public int featureBits;

    // 功能位2
    @FieldName("FunctionBits")
    public int functionBits;

    // 是否限制开锁
    @FieldName("IsLimitOpen")
    public int isLimitOpen;


    public LockAuth() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order:
     * isShareable comes between endTime and lockCode. A new field must be added at the same
     * position in both methods, or every later field is read from the wrong bytes.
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
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        this.isShareable = inParcel.readByte() != 0;
        this.lockCode = inParcel.readString();
        this.createTime = inParcel.readLong();
        this.sort = inParcel.readInt();
        this.isShow = inParcel.readInt();
        this.isNeedCheckIn = inParcel.readByte() != 0;
        // groupId through isLimitOpen have no @ExportedField but are still parceled, so they
        // survive passing between components.
        this.groupId=inParcel.readInt();
        this.groupName=inParcel.readString();
        this.featureBits=inParcel.readInt();
        this.functionBits=inParcel.readInt();
        this.isLimitOpen=inParcel.readInt();
    }

    /**
     * Write order must mirror the Parcel constructor field for field, including isShareable after
     * endTime and isNeedCheckIn after isShow.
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

    @Override
    public int describeContents() {
        return 0;
    }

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
