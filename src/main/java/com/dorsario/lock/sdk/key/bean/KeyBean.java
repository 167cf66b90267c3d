/*
 * Models one lock key as the app handles it, whether copied from a server LockAuth record, built
 * from an NFC record, or filled in field by field. Besides identity and cipher data it holds
 * timing, sort positions, group data and two sets of flag bits that the hasFlag methods test in
 * combination. Equality and hashing both come from toString, so keys are equal when their printed
 * fields match; fields left out of toString, such as localSort, isActive and nfcState, do not
 * affect equality. NfcState carries the NFC data inside the key, and two comparators order keys by
 * signal strength or by remote sort value.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import lockmodel.LockKeyInfo;

import java.util.Comparator;

public class KeyBean implements Parcelable {

    /**
     * One shared instance from createEmpty; fromNfcRecord builds its own fresh instance rather
     * than using this one.
     */
    public static final KeyBean EMPTY = createEmpty();

    public String keyCode;
    public String name;
    public String cipher;
    public String mac;
    public boolean isBleDevice = false;
    /**
     * Several numeric fields start at -1; clear later sets startTime and endTime back to -1 but
     * sets type and authType to 0.
     */
    public int rssi = -1;
    public int type = -1;
    public boolean isTerminusKey = false;
    public boolean isShareable = false;
    public int authType = -1;
    public long startTime = -1;
    public long endTime = -1;
    public String houseId;
    public String userFrom; // 用户的手机号
    public String userFromName;

    public int remoteSort; // 存储用户手势排序后的结果
    public int localSort; // 存储用户手动排序后的结果

    public String extraInfo; // 门锁的ID
    public long updateTime = -1; // 更新时间

    public boolean isActive = false; // 是否已添加

    /**
     * 0 for keys built by the public constructors, and -1 for keys from createEmpty and after
     * clear.
     */
    public int keyNumber;

    public NfcState nfcState = new NfcState();

    /**
     * flag is a long and keyFlag an int; the hasFlag methods test bits from both.
     */
    public long flag;// 是否支持远程开门，远程锁公共钥匙
    public int keyFlag;
    public int featureBits;
    public int functionBits;

    public boolean isVisible = true; // 是否显示给用户看，蓝牙获取到的钥匙，在服务器上授权上之前，是不显示的

    public boolean isTemporary = false; // 是否是临时密码
    public boolean isCloudKey = false;// 是否是云钥匙,蓝牙钥匙也可以有这个属性

    public boolean isGroupKey = false;
    public int groupId;
    public String groupName;

    public int isLimitOpen;//0：不限制；1：部分限制开门；2：全部限制开门

    public KeyBean() {
    }

    /**
     * Used by createEmpty, which passes -1.
     */
    private KeyBean(int KeyNumber) {
        keyNumber = KeyNumber;
    }

    private static KeyBean createEmpty() {
        return new KeyBean(-1);
    }

    /**
     * Copies a LockAuth into the key, mapping across names: localSort takes state, extraInfo takes
     * lockCode, updateTime takes createTime, isTemporary takes isNeedCheckIn, and isActive is true
     * for any isShow other than 0. mac, houseId, flag and keyFlag are not set, so they keep their
     * defaults; lockAuth must not be null.
     */
    public KeyBean(LockAuth lockAuth) {
        keyCode = lockAuth.authId;
        name = lockAuth.alias;
        cipher = lockAuth.cipher;
        isShareable = lockAuth.isShareable;
        type = lockAuth.type;
        authType = lockAuth.authType;
        startTime = lockAuth.startTime;
        endTime = lockAuth.endTime;
        userFrom = lockAuth.userFromMobile;
        userFromName = lockAuth.userNameFrom;
        remoteSort = lockAuth.sort;
        localSort = lockAuth.state;
        extraInfo = lockAuth.lockCode;
        updateTime = lockAuth.createTime;
        isActive = lockAuth.isShow == 0 ? false : true;
        isTemporary = lockAuth.isNeedCheckIn;
        groupId = lockAuth.groupId;
        groupName = lockAuth.groupName;
        featureBits = lockAuth.featureBits;
        functionBits = lockAuth.functionBits;
        isLimitOpen = lockAuth.isLimitOpen;
    }

    /**
     * Returns mac with every colon removed, e.g. "AA:BB:CC" becomes "AABBCC"; a null or empty mac
     * is returned as it is.
     */
    public String getFormattedMac() {
        return !TextUtils.isEmpty(mac) ? mac.replaceAll(":", "") : mac;
    }

    /**
     * Returns null when lockKeyInfo is null. Otherwise the values cross over: code becomes mac,
     * token the cipher, flags the type, and the record's mac, keyId, password and nonce fill
     * nfcCode, nfcAlias, nfcToken and nfcTag. The key is marked active and visible, and keyNumber
     * is -1 from createEmpty.
     */
    public static KeyBean fromNfcRecord(LockKeyInfo lockKeyInfo, String code) {
        KeyBean keyBean = null;
        if (lockKeyInfo != null) {
            keyBean = createEmpty();
            keyBean.mac = code;
            keyBean.cipher = lockKeyInfo.token;
            keyBean.type = lockKeyInfo.flags;
            keyBean.isActive = true;
            keyBean.isVisible = true;
            keyBean.nfcState.nfcCode = lockKeyInfo.mac;
            keyBean.nfcState.nfcAlias = lockKeyInfo.keyId;
            keyBean.nfcState.nfcToken = lockKeyInfo.password;
            keyBean.nfcState.nfcTag = lockKeyInfo.nonce;
        }
        return keyBean;
    }

    /**
     * Resets identity and timing fields only; name, houseId, flag bits and nfcState stay as they
     * are, which is why resetNfc replaces nfcState after calling this.
     */
    public void clear() {
        keyCode = null;
        keyNumber = -1;
        mac = null;
        cipher = null;
        type = 0;
        authType = 0;
        startTime = -1;
        endTime = -1;
    }

    /**
     * Keys are equal when they are of exactly the same class and their toString texts match; e.g.
     * two keys that differ only in rssi or nfcState compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyBean keyBean = (KeyBean) o;
        return !(toString() != null ? !toString().equals(keyBean.toString()) : keyBean.toString() != null);
    }

    /**
     * Built from the same toString text as equals, so equal keys get equal hash codes.
     */
    @Override
    public int hashCode() {
        return toString() != null ? toString().hashCode() : 0;
    }

    /**
     * hasFlag2 tests bit 2 of flag alone; each other method also accepts a keyFlag bit at a
     * different position: hasFlag4 takes keyFlag 128, hasFlag8 64, hasFlag16 1, hasFlag32 2,
     * hasFlag128 8, hasFlag256 16. E.g. flag 0 with keyFlag 64 makes hasFlag8 true and hasFlag4
     * false.
     */
    public boolean hasFlag2() {
        return (flag & 2) != 0;
    }

    public boolean hasFlag4() {
        return (flag & 4) != 0 || (keyFlag & 128) != 0;
    }

    public boolean hasFlag8() {
        return (flag & 8) != 0 || (keyFlag & 64) != 0;
    }

    public boolean hasFlag16() {
        return (flag & 16) != 0 || (keyFlag & 1) != 0;
    }

    public boolean hasFlag32() {
        return (keyFlag & 2) != 0 || (flag & 32) != 0;
    }

    public boolean hasFlag128() {
        return (keyFlag & 8) != 0 || (flag & 128) != 0;
    }

    public boolean hasFlag256() {
        return (keyFlag & 16) != 0 || (flag & 256) != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order (keyNumber, nfcState and isVisible come
     * last); the Parcel constructor reads in this same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyCode);
        dest.writeString(this.name);
        dest.writeString(this.cipher);
        dest.writeString(this.mac);
        dest.writeByte(this.isBleDevice ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rssi);
        dest.writeInt(this.type);
        dest.writeByte(this.isTerminusKey ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShareable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.authType);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.houseId);
        dest.writeString(this.userFrom);
        dest.writeString(this.userFromName);
        dest.writeInt(this.remoteSort);
        dest.writeInt(this.localSort);
        dest.writeString(this.extraInfo);
        dest.writeLong(this.updateTime);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.flag);
        dest.writeInt(this.keyFlag);
        dest.writeInt(this.featureBits);
        dest.writeInt(this.functionBits);
        dest.writeByte(this.isTemporary ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCloudKey ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGroupKey ? (byte) 1 : (byte) 0);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.isLimitOpen);
        dest.writeInt(this.keyNumber);
        // Written with its class name, so readParcelable can find NfcState's CREATOR; a null
        // nfcState reads back as null.
        dest.writeParcelable(this.nfcState, flags);
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field; reordering one without the other shifts every later
     * value into the wrong field.
     */
    protected KeyBean(Parcel in) {
        this.keyCode = in.readString();
        this.name = in.readString();
        this.cipher = in.readString();
        this.mac = in.readString();
        this.isBleDevice = in.readByte() != 0;
        this.rssi = in.readInt();
        this.type = in.readInt();
        this.isTerminusKey = in.readByte() != 0;
        this.isShareable = in.readByte() != 0;
        this.authType = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.houseId = in.readString();
        this.userFrom = in.readString();
        this.userFromName = in.readString();
        this.remoteSort = in.readInt();
        this.localSort = in.readInt();
        this.extraInfo = in.readString();
        this.updateTime = in.readLong();
        this.isActive = in.readByte() != 0;
        this.flag = in.readLong();
        this.keyFlag = in.readInt();
        this.featureBits = in.readInt();
        this.functionBits = in.readInt();
        this.isTemporary = in.readByte() != 0;
        this.isCloudKey = in.readByte() != 0;
        this.isGroupKey = in.readByte() != 0;
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.isLimitOpen = in.readInt();
        this.keyNumber = in.readInt();
        this.nfcState = in.readParcelable(NfcState.class.getClassLoader());
        this.isVisible = in.readByte() != 0;
    }

    /**
     * This field list decides equality and hashCode, so adding a field here or removing one
     * changes which keys compare equal.
     */
    @Override
    public String toString() {
        return "KeyBean{" + "id='" + keyCode + '\'' + ", name='" + name + '\'' + ", cipher='" +
               cipher + '\'' + ", mac='" + mac + '\'' + ", isBLEDevice=" + isBleDevice + ", " +
               "type=" + type + ", isTerminusKey=" + isTerminusKey + ", isShareable=" +
               isShareable + ", authType=" + authType + ", startTime=" + startTime + ", " +
               "endTime=" + endTime + ", houseId='" + houseId + '\'' + ", userFrom='" + userFrom +
               '\'' + ", userFromName='" + userFromName + '\'' + ", remoteSort=" + remoteSort +
               ", flag=" + flag + ", keyFlag=" + keyFlag + ", featureBits=" + featureBits +
               ", functionBits=" + functionBits + ", groupId=" + groupId + ", groupName='" + groupName + '\'' + ", IsLimitOpen=" + isLimitOpen + '}';
    }

    public static final Creator<KeyBean> CREATOR = new Creator<KeyBean>() {
        @Override
        public KeyBean createFromParcel(Parcel source) {
            return new KeyBean(source);
        }

        @Override
        public KeyBean[] newArray(int size) {
            return new KeyBean[size];
        }
    };

    /**
     * Afterwards nfcState is a new object whose strings are null and whose numbers and flag are
     * zero or false.
     */
    public void resetNfc() {
        clear();
        nfcState = new NfcState();
    }

    /**
     * Parcelled inside KeyBean; its write order begins with nfcStatus rather than the first
     * declared field, and the constructor reads back in that order.
     */
    public static class NfcState implements Parcelable {
        public String nfcCode;
        public String nfcToken;
        public boolean nfcEnabled;
        public int nfcStatus;
        public String nfcTag;
        public String nfcAlias;
        public long startTime;
        public long endTime;
        public String nfcSerial;
        // Time stamp (hex) and random seed of the NFC open data; not parcelled ("" counts as
        // "000000" for the time).
        public String time;
        public String randomSeed;

        public NfcState() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.nfcStatus);
            dest.writeString(this.nfcCode);
            dest.writeString(this.nfcTag);
            dest.writeString(this.nfcToken);
            dest.writeString(this.nfcAlias);
            dest.writeString(this.nfcSerial);
            dest.writeByte(this.nfcEnabled ? (byte) 1 : (byte) 0);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
        }

        protected NfcState(Parcel in) {
            this.nfcStatus = in.readInt();
            this.nfcCode = in.readString();
            this.nfcTag = in.readString();
            this.nfcToken = in.readString();
            this.nfcAlias = in.readString();
            this.nfcSerial = in.readString();
            this.nfcEnabled = in.readByte() != 0;
            this.startTime = in.readLong();
            this.endTime = in.readLong();
        }

        public static final Creator<NfcState> CREATOR = new Creator<NfcState>() {
            @Override
            public NfcState createFromParcel(Parcel source) {
                return new NfcState(source);
            }

            @Override
            public NfcState[] newArray(int size) {
                return new NfcState[size];
            }
        };
    }

    /**
     * 按信号强度排序Comparator
     */
    public static class KeyBeanSortComparator implements Comparator {
        @Override
        public int compare(Object e1, Object e2) {
            // Raw Comparator, so both arguments must be KeyBean, or the cast throws
            // ClassCastException.
            return compareKeys((KeyBean) e1, (KeyBean) e2);

        }

        /**
         * Ascending by rssi: e.g. -80 and -50 give -30, so -80 sorts first and the list runs from
         * weakest to strongest signal.
         */
        public int compareKeys(KeyBean key1, KeyBean key2) {
            return key1.rssi - key2.rssi;
        }
    }

    /**
     * 按用户手动排序Comparator
     */
    public static class RemoteSortComparator implements Comparator {

        @Override
        public int compare(Object e1, Object e2) {
            return compareKeys((KeyBean) e1, (KeyBean) e2);
        }

        public int compareKeys(KeyBean key1, KeyBean key2) {
            // Ascending by remoteSort: e.g. 3 and 1 give 2, so the key with 1 comes first.
            return key1.remoteSort - key2.remoteSort;
        }
    }
}
