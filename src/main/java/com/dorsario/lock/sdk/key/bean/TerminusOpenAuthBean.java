/*
 * Models the device and authorization data used to open a terminal, parsed by Gson from the
 * "DeviceInfo" and "AuthInfo" JSON objects and passed between Android components as a nested
 * Parcelable. The outer bean only writes its two parts with writeParcelable, so each nested class
 * owns the field order in its own writeToParcel and Parcel constructor. AuthInfo in turn writes
 * its list of AuthTime windows. DeviceInfo adds checks on single bits of functionBits, and
 * AuthInfo adds checks that classify the grant from its three limit flags.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 终端开锁授权相关信息.
 */
public class TerminusOpenAuthBean implements Parcelable {

    /**
     * 设备信息.
     */
    @SerializedName("DeviceInfo")
    public DeviceInfo deviceInfo;

    /**
     * 授权信息.
     */
    @SerializedName("AuthInfo")
    public AuthInfo authInfo;

    public TerminusOpenAuthBean() {
    }

    /**
     * readParcelable must follow the write order: device first, then auth. Each call uses its
     * class's loader to find the CREATOR, and a null written by writeParcelable comes back as
     * null.
     */
    protected TerminusOpenAuthBean(Parcel in) {
        deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        authInfo = in.readParcelable(AuthInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the content, which lets
        // readParcelable rebuild the right type.
        dest.writeParcelable(deviceInfo, flags);
        dest.writeParcelable(authInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TerminusOpenAuthBean> CREATOR = new Creator<TerminusOpenAuthBean>() {
        @Override
        public TerminusOpenAuthBean createFromParcel(Parcel in) {
            return new TerminusOpenAuthBean(in);
        }

        @Override
        public TerminusOpenAuthBean[] newArray(int size) {
            return new TerminusOpenAuthBean[size];
        }
    };

    /**
     * 设备信息.
     */
    public static class DeviceInfo implements Parcelable {

        @SerializedName("DeviceId")
        public String deviceId;

        @SerializedName("Name")
        public String name;

        @SerializedName("Mac")
        public String mac;

        @SerializedName("Secret")
        public String secret;

        /**
         * 地理位置信息.
         */
        @SerializedName("Location")
        public String location;

        /**
         * 密文.
         */
        @SerializedName("Cipher")
        public String cipher;

        /**
         * 类型.
         */
        @SerializedName("Type")
        public int type;

        /**
         * 功能位.
         */
        @SerializedName("FunctionBits")
        public int functionBits;

        public DeviceInfo() {
        }

        /**
         * Reads six strings and then two ints, in the same order writeToParcel writes them.
         * Changing one side alone shifts every later value.
         */
        protected DeviceInfo(Parcel in) {
            deviceId = in.readString();
            name = in.readString();
            mac = in.readString();
            secret = in.readString();
            location = in.readString();
            cipher = in.readString();
            type = in.readInt();
            functionBits = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deviceId);
            dest.writeString(name);
            dest.writeString(mac);
            dest.writeString(secret);
            dest.writeString(location);
            dest.writeString(cipher);
            dest.writeInt(type);
            dest.writeInt(functionBits);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
            @Override
            public DeviceInfo createFromParcel(Parcel in) {
                return new DeviceInfo(in);
            }

            @Override
            public DeviceInfo[] newArray(int size) {
                return new DeviceInfo[size];
            }
        };

        /**
         * Each check masks one bit of functionBits. With functionBits 0x0A (binary 1010), the 0x02
         * and 0x08 checks report true while 0x04 and 0x10 report false.
         */
        public boolean hasFunctionBit2() {
            return (functionBits & 0x02) != 0;
        }

        public boolean hasFunctionBit4() {
            return (functionBits & 0x04) != 0;
        }

        public boolean hasFunctionBit8() {
            return (functionBits & 0x08) != 0;
        }

        public boolean hasFunctionBit16() {
            return (functionBits & 0x10) != 0;
        }

        /**
         * 检查功能位 0x02.
         *
         * @return true有该功能, false没有该功能
         */
        public boolean isFunctionBit2Enabled() {
            // Same mask as hasFunctionBit2, so the two methods always agree.
            return (functionBits & 0x02) != 0;
        }

        /**
         * 检查功能位 0x08.
         *
         * @return true有该功能, false没有该功能
         */
        public boolean isFunctionBit8Enabled() {
            // Same mask as hasFunctionBit8, so the two methods always agree.
            return (functionBits & 0x08) != 0;
        }

        /**
         * 检查功能位 0x10.
         *
         * @return true有该功能, false没有该功能
         */
        public boolean isFunctionBit16Enabled() {
            // Same mask as hasFunctionBit16, so the two methods always agree.
            return (functionBits & 0x10) != 0;
        }

        @Override
        public String toString() {
            // Labels each field with its JSON key name. A null string prints as null inside the
            // quotes.
            return "DeviceInfo{" +
                    "DeviceId='" + deviceId + '\'' +
                    ", Name='" + name + '\'' +
                    ", Mac='" + mac + '\'' +
                    ", Secret='" + secret + '\'' +
                    ", Location='" + location + '\'' +
                    ", Cipher='" + cipher + '\'' +
                    ", Type=" + type +
                    ", FunctionBits=" + functionBits +
                    '}';
        }
    }

    /**
     * 授权信息.
     */
    public static class AuthInfo implements Parcelable {

        @SerializedName("AuthId")
        public String authId;

        /**
         * The JSON key "Time" (singular) holds the list of validity windows, while "Times" below
         * is a plain int count. Swapping the two key names would hand Gson a type it cannot map.
         */
        @SerializedName("Time")
        public List<AuthTime> times;

        @SerializedName("Times")
        public int timesCount;

        @SerializedName("UseTimes")
        public int useTimes;

        /**
         * 是否限次.
         */
        @SerializedName("NumberLimit")
        public int numberLimit;

        /**
         * 是否是限时.
         */
        @SerializedName("TimeLimit")
        public int timeLimit;

        @SerializedName("IsSecond")
        public int isSecond;

        @SerializedName("Invalid")
        public boolean invalid;

        public AuthInfo() {
        }

        /**
         * createTypedArrayList rebuilds the AuthTime list through AuthTime.CREATOR. A list written
         * as null comes back null, and an empty list comes back empty.
         */
        protected AuthInfo(Parcel in) {
            authId = in.readString();
            times = in.createTypedArrayList(AuthTime.CREATOR);
            timesCount = in.readInt();
            useTimes = in.readInt();
            numberLimit = in.readInt();
            timeLimit = in.readInt();
            isSecond = in.readInt();
            invalid = in.readByte() != 0;
        }

        /**
         * Flags are compared with exact values, so only 0 counts as no limit. For example,
         * timeLimit 0, numberLimit 0 and isSecond 0 give true, and any nonzero flag gives false.
         */
        public boolean isUnlimited() {
            // 无限时 无限次 无限秒
            return timeLimit == 0 && numberLimit == 0 && isSecond == 0;
        }

        /**
         * Looks only at numberLimit, so it can be true while a time or second limit applies.
         */
        public boolean hasNoNumberLimit() {
            // 无限次
            return numberLimit == 0;
        }

        /**
         * True only for a pure time limit. timeLimit 1, numberLimit 0 and isSecond 0 give true,
         * but adding numberLimit 1 gives false, and a flag value of 2 also gives false.
         */
        public boolean isTimeLimited() {
            return timeLimit == 1 && numberLimit == 0 && isSecond == 0;
        }

        /**
         * Ignores timeLimit, so timeLimit 1, numberLimit 1 and isSecond 1 still give true. The
         * four predicates are independent: numberLimit 1 with isSecond 0 makes all four return
         * false.
         */
        public boolean isSecondLimited() {
            // 限次 限秒
            return isSecond == 1 && numberLimit == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(authId);
            // writeTypedList writes the list size and then each AuthTime through its own
            // writeToParcel, without class names. That is why the reader must name
            // AuthTime.CREATOR explicitly.
            dest.writeTypedList(times);
            dest.writeInt(timesCount);
            dest.writeInt(useTimes);
            dest.writeInt(numberLimit);
            dest.writeInt(timeLimit);
            dest.writeInt(isSecond);
            // invalid travels as one byte, 1 or 0, read back with != 0.
            dest.writeByte((byte) (invalid ? 1 : 0));
        }

        public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
            @Override
            public AuthInfo createFromParcel(Parcel in) {
                return new AuthInfo(in);
            }

            @Override
            public AuthInfo[] newArray(int size) {
                return new AuthInfo[size];
            }
        };

        @Override
        public String toString() {
            return "AuthInfo{" +
                    "AuthId='" + authId + '\'' +
                    ", Time=" + times +
                    ", Times=" + timesCount +
                    ", UseTimes=" + useTimes +
                    ", NumberLimit=" + numberLimit +
                    ", TimeLimit=" + timeLimit +
                    ", IsSecond=" + isSecond +
                    ", Invalid=" + invalid +
                    '}';
        }
    }

    /**
     * One validity window whose two longs are stored and parceled as given, start before end.
     */
    public static class AuthTime implements Parcelable {

        /**
         * 生效开始时间.
         */
        @SerializedName("StartTime")
        public long startTime;

        /**
         * 生效结束时间.
         */
        @SerializedName("EndTime")
        public long endTime;

        public AuthTime() {
        }

        /**
         * Reads startTime and then endTime, the order writeToParcel writes them.
         */
        protected AuthTime(Parcel in) {
            startTime = in.readLong();
            endTime = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(startTime);
            dest.writeLong(endTime);
        }

        public static final Creator<AuthTime> CREATOR = new Creator<AuthTime>() {
            @Override
            public AuthTime createFromParcel(Parcel in) {
                return new AuthTime(in);
            }

            @Override
            public AuthTime[] newArray(int size) {
                return new AuthTime[size];
            }
        };

        @Override
        public String toString() {
            return "AuthTime{" +
                    "StartTime=" + startTime +
                    ", EndTime=" + endTime +
                    '}';
        }
    }

}
