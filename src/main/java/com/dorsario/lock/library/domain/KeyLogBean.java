/*
 * Builds the report of one lock operation, serialized by Gson through the SerializedName fields
 * and passed between components as a Parcelable. The connection constructor fills in the lock's
 * identity, type and admin flag, either from the keyed command's response for a remote open or
 * from the stored pairing record found by MAC. It then adds the operation type, Bluetooth kind,
 * channel from app meta-data, user data from SdkPreferences and the scan signal strength.
 * markFinished is called at the end to stamp the finish time and duration. Transient fields stay
 * out of Gson output, and neither they nor the NFC fields are parcelled.
 */
package com.dorsario.lock.library.domain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.LockCommand;
import com.dorsario.lock.library.LockConnection;
import com.dorsario.lock.library.SdkPreferences;
import com.dorsario.lock.library.scan.ScanManager;
import com.dorsario.lock.library.util.Utils;

import lock.command.KeyedCommand;

import com.google.gson.annotations.SerializedName;

import app.keydb.CommonKeysDb;

import logging.ErrorLogger;

import lock.response.BasicOpenLockResponse;
import lock.response.PairLockResponse;

import java.util.TimeZone;

public class KeyLogBean implements Parcelable {

    public KeyLogBean() {
    }

    /**
     * Reads the command and response from the connection. The MAC keeps its colons until the end
     * because the database and RSSI lookups use that form.
     */
    public KeyLogBean(Context mContext, LockConnection mConnection) {
        LockCommand mCommand = mConnection.getLockCommand();
        lockMac = mCommand.getLockMacAddress();
        if (mCommand instanceof KeyedCommand) {//remote open
            isRemote = 1;
            // AppConfig.connectLock pairs a KeyedCommand with a BasicOpenLockResponse, and this
            // cast relies on that pairing.
            BasicOpenLockResponse mResponse = (BasicOpenLockResponse) mConnection.getResponse();
            lockCode = mResponse.getChipId();
            try {
                // The token must parse as an integer. Otherwise the lock type falls back to the
                // response's lock category value and the parse error is logged.
                lockType = Integer.parseInt(((KeyedCommand) mCommand).getToken());
            } catch (NumberFormatException e) {
                lockType = mResponse.getLockCategoryValue();
                ErrorLogger.log(e);
            }
            isAdmin = 0;
            // Overwrites the lockCode set above: the chip ID when it is non-empty, otherwise the
            // response's MAC address.
            String chipId = mResponse.getChipId();
            if (TextUtils.isEmpty(chipId)) {
                lockCode = mResponse.getLockMacAddress();
            }else{
                lockCode = chipId;
            }
        } else {//bluetooth open
            isRemote = 0;
            // When no pairing record exists for the MAC, lockCode stays null and lockType and
            // isAdmin stay 0; only a warning is logged.
            PairLockResponse mPairLockResponse = CommonKeysDb.getInstance(mContext).queryById(lockMac);
            if (mPairLockResponse != null) {
                lockCode = mPairLockResponse.getChipId();
                try {
                    // A non-numeric stored type leaves lockType at 0.
                    lockType = Integer.parseInt(mPairLockResponse.getLockType());
                } catch (NumberFormatException e) {
                    ErrorLogger.log(e);
                }
                isAdmin = mPairLockResponse.isAdmin() ? 1 : 0;
            } else {
                if (AppConfig.DEBUG_LOG())
                    Log.w("LockLogReportAdapter", "query local key database fail mac is: " + lockMac);
            }
        }
        operationType = mapOperationType(mCommand);
        startMillis = mCommand.getCreatedTime();
        // BLE devices report chip "4.0" and protocol "BLE"; all others report "3.0" and "SPP".
        boolean isBleDevice = Utils.isBleDevice(mContext, lockMac);
        bluetoothChip = isBleDevice ? "4.0" : "3.0";
        bluetoothProtocol = isBleDevice ? "BLE" : "SPP";
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
        }
        // A missing app info, missing meta-data or empty value all fall back to "tsl_official".
        String productKey = appInfo != null && appInfo.metaData != null
                ? appInfo.metaData.getString("TERMINUS_PRODCUTKEY") : null;
        if (TextUtils.isEmpty(productKey)){
            channelId = "tsl_official";
        } else {
            channelId = productKey;
        }
        mobileNo = SdkPreferences.getUserPhone(mContext);
        userId = SdkPreferences.getUserId(mContext);
        latitude = SdkPreferences.getUserLatitude(mContext);
        longitude = SdkPreferences.getUserLongitude(mContext);
        // Reads the signal strength while lockMac still has its colons.
        bluetoothIntensity = ScanManager.getInstance(mContext).getRssi(lockMac);
        // Strips colons last, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF".
        lockMac = lockMac.replace(":", "");
    }

    /**
     * Returns this so the call can be chained with markFinished.
     */
    public KeyLogBean setOneButton(boolean isOneButton) {
        this.isOneButton = isOneButton ? 1 : 0;
        return this;
    }

    /**
     * Duration is measured from startMillis, which is the command's creation time. Example:
     * startMillis 10,000 and a current time of 12,500 give spendTime 2,500 ms and createTime 12,
     * since seconds are truncated. With startMillis still 0 (no-arg constructor or an unparcelled
     * bean), spendTime is the whole epoch time in ms.
     */
    public KeyLogBean markFinished(int result) {
        this.createTime = System.currentTimeMillis();
        this.spendTime = this.createTime - startMillis;
        this.createTime = this.createTime / 1000;
        this.result = normalizeResultCode(result);
        return this;
    }

    @SerializedName("LockCode")
    public String lockCode;///锁芯ID
    @SerializedName("LockType")
    public int lockType;///锁芯类型
    @SerializedName("Result")
    public int result;///结果
    @SerializedName("IsAdmin")
    public int isAdmin = 0;///是否管理员 0 非管理员 1 管理员
    @SerializedName("IsRemote")
    public int isRemote = 0;///是否远程开锁 0 否 1 是
    @SerializedName("SpendTime")
    public long spendTime;///执行总时长 ms
    @SerializedName("TimeZone")
    public long timeZone = TimeZone.getDefault().getRawOffset() / 60000 * 60;///时区 默认时区
    @SerializedName("BlueToothProtocol")
    public String bluetoothProtocol = "SPP";///蓝牙协议:BLE/SPP
    @SerializedName("BlueToothChip")
    public String bluetoothChip = "3.0";///蓝牙协议版本:3.0/4.0
    @SerializedName("ChannelId")
    public String channelId;
    @SerializedName("Protocol")
    public String protocol = "bluetooth";///协议类型 : "bluetooth"
    @SerializedName("CreateTime")
    public long createTime;///时间戳，秒
    @SerializedName("OperationType")
    public String operationType;///操作类型
    @SerializedName("IsOneButton")
    public int isOneButton = 0;///钥匙是否支持一键开锁
    @SerializedName("Longitude")
    public String longitude;///用户开锁时，经度
    @SerializedName("Latitude")
    public String latitude;//用户开锁时，纬度
    @SerializedName("LockMAC")
    public String lockMac;
    @SerializedName("MobileNo")
    public String mobileNo;
    @SerializedName("UserId")
    public String userId;
    @SerializedName("BlueToothIntensity")
    public int bluetoothIntensity;
    // Fields of an NFC open report (nfc.KeyLogReporter).
    public String mac;
    public int logType;
    public String keyCode;
    public int deviceType;
    public String remark;
    public long duration;
    public long time;
    public String bluetoothVersion;
    public String connectType;
    public int reportState;
    public String openMethod;
    public String productKey;
    public String phoneModel;
    public String phoneId;
    public String networkType;
    public String appVersion;
    public int resultCode;
    //--------------------非上传字段---------------------------//
    public transient int status;//状态
    public transient long startMillis = 0;//记录开始时间

    /**
     * Report values for operationType, chosen by mapOperationType from the command code.
     */
    public static final String OPERATION_OTHER = "0";
    public static final String OPERATION_ADD_KEY = "10";
    public static final String OPERATION_SHARE = "11";
    public static final String OPERATION_PASSWORD = "20";
    public static final String OPERATION_REMOTE = "21";
    public static final String OPERATION_ALARM = "90";

    /**
     * Codes that may be passed to markFinished; normalizeResultCode keeps every value as it is.
     */
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_CONNECT = 2001;
    public static final int ERROR_DISCOVER = 2002;
    public static final int ERROR_WRITE = 2003;
    public static final int ERROR_TIMEOUT = 3001;
    public static final int ERROR_AUTH = 3002;
    public static final int ERROR_PASSWORD = 3003;
    public static final int ERROR_KEY_MISSING = 3007;
    public static final int ERROR_CANCELLED = 3004;
    public static final int ERROR_BUSY = 3006;
    public static final int ERROR_SERVER = 3005;
    public static final int ERROR_INVALID_KEY = 3008;
    public static final int ERROR_RETRY = 3009;

    public static final int RESULT_OK = 4001;
    public static final int RESULT_DONE = 4002;
    public static final int RESULT_PARTIAL = 4003;
    public static final int RESULT_RETRY = 4004;
    public static final int RESULT_TIMEOUT = 4005;
    public static final int RESULT_FAILED = 4006;
    public static final int RESULT_UNAUTHORIZED = 4007;
    public static final int RESULT_OFFLINE = 4008;
    public static final int RESULT_CANCELLED = 4009;

    /**
     * Matches command codes case-insensitively: "08"/"09" give "10", "05" gives "0", "01"/"22"
     * give "11", "03" gives "21", "17" gives "20" and "89" gives "90". Any other code, such as
     * "0A", is returned unchanged, and a null code returns null.
     */
    private String mapOperationType(LockCommand cmd) {
        String commandCode = cmd.getCommand();
        if ("08".equalsIgnoreCase(commandCode) || "09".equalsIgnoreCase(commandCode)) {
            return OPERATION_ADD_KEY;
        }
        if ("05".equalsIgnoreCase(commandCode)) {
            return OPERATION_OTHER;
        }
        if ("01".equalsIgnoreCase(commandCode) || "22".equalsIgnoreCase(commandCode)) {
            return OPERATION_SHARE;
        }
        if ("03".equalsIgnoreCase(commandCode)) {
            return OPERATION_REMOTE;
        }
        if ("17".equalsIgnoreCase(commandCode)) {
            return OPERATION_PASSWORD;
        }
        if ("89".equalsIgnoreCase(commandCode)) {
            return OPERATION_ALARM;
        }
        return commandCode;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The NFC fields, status and
     * startMillis are not parcelled, so they come back at their defaults.
     */
    protected KeyLogBean(Parcel in) {
        lockCode = in.readString();
        lockType = in.readInt();
        result = in.readInt();
        isAdmin = in.readInt();
        isRemote = in.readInt();
        spendTime = in.readLong();
        timeZone = in.readLong();
        bluetoothProtocol = in.readString();
        bluetoothChip = in.readString();
        channelId = in.readString();
        protocol = in.readString();
        createTime = in.readLong();
        operationType = in.readString();
        isOneButton = in.readInt();
        longitude = in.readString();
        latitude = in.readString();
        lockMac = in.readString();
        mobileNo = in.readString();
        userId = in.readString();
        bluetoothIntensity = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lockCode);
        dest.writeInt(lockType);
        dest.writeInt(result);
        dest.writeInt(isAdmin);
        dest.writeInt(isRemote);
        dest.writeLong(spendTime);
        dest.writeLong(timeZone);
        dest.writeString(bluetoothProtocol);
        dest.writeString(bluetoothChip);
        dest.writeString(channelId);
        dest.writeString(protocol);
        dest.writeLong(createTime);
        dest.writeString(operationType);
        dest.writeInt(isOneButton);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(lockMac);
        dest.writeString(mobileNo);
        dest.writeString(userId);
        dest.writeInt(bluetoothIntensity);
    }

    // Every listed code maps to itself; other codes are returned unchanged as well.
    private int normalizeResultCode(int result) {
        switch (result) {
            case ERROR_RETRY:
                return ERROR_RETRY;
            case RESULT_CANCELLED:
                return RESULT_CANCELLED;
            case RESULT_OK:
                return RESULT_OK;
            case RESULT_DONE:
                return RESULT_DONE;
            case RESULT_PARTIAL:
                return RESULT_PARTIAL;
            case RESULT_RETRY:
                return RESULT_RETRY;
            case RESULT_TIMEOUT:
                return RESULT_TIMEOUT;
            default:
                return result;
        }
    }

    /**
     * Lets Android rebuild the bean through the Parcel constructor on the receiving side.
     */
    public static final Parcelable.Creator<KeyLogBean> CREATOR = new Parcelable.Creator<KeyLogBean>() {
        @Override
        public KeyLogBean createFromParcel(Parcel in) {
            return new KeyLogBean(in);
        }

        @Override
        public KeyLogBean[] newArray(int size) {
            return new KeyLogBean[size];
        }
    };
}
