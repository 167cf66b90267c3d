/*
 * Wraps an SDK key with its lock category, the scanned device last matched to it, and a selection
 * flag. Identity is the display name, which is the MAC for terminus keys and the cipher otherwise.
 * equals and hashCode use only that string, and TslSectionWrapKeys.addKey relies on them to find
 * entries. Ordering compares the devices' average RSSI.
 */
package thwy.cust.android.tsl.pass.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.key.bean.KeyBean;

public class TslWraperKey implements Parcelable, Comparable {
    private final KeyBean keyBean;
    /**
     * Derived once from the key type in the public constructor; the Parcel constructor restores it
     * by ordinal instead.
     */
    private final TslLockType type;
    /**
     * Null until setDevice is called, but the timing and signal methods read it.
     */
    private ScanDevice device;
    private boolean selected;

    public TslWraperKey(KeyBean keyBean) {
        this.keyBean = keyBean;
        type = TslLockType.fromKeyBean(keyBean);
    }

    public String getDisplayName() {
        return keyBean.isTerminusKey ? keyBean.mac : keyBean.cipher;
    }

    public TslLockType getType() {
        return type;
    }

    public KeyBean getKeyBean() {
        return keyBean;
    }

    public ScanDevice getDevice() {
        return device;
    }

    public void setDevice(ScanDevice device) {
        this.device = device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.keyBean, flags);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeParcelable(device, flags);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    protected TslWraperKey(Parcel in) {
        this.keyBean = in.readParcelable(KeyBean.class.getClassLoader());
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : TslLockType.values()[tmpType];
        device = in.readParcelable(ScanDevice.class.getClassLoader());
        selected = in.readByte() != 0;
    }

    public static final Creator<TslWraperKey> CREATOR = new Creator<TslWraperKey>() {
        @Override
        public TslWraperKey createFromParcel(Parcel source) {
            return new TslWraperKey(source);
        }

        @Override
        public TslWraperKey[] newArray(int size) {
            return new TslWraperKey[size];
        }
    };

    /**
     * Returns the key's name, unlike getAlias, which returns its MAC whether or not the key is a
     * terminus key.
     */
    public String getSerial() {
        return keyBean.name;
    }

    public boolean isLocal() {
        return keyBean.isTerminusKey;
    }

    public String getAlias() {
        return keyBean.mac;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        return compareBySignal((TslWraperKey) another);
    }

    public int compareBySignal(@NonNull TslWraperKey another) {
        // Sorts ascending by signal: e.g. -60 minus -75 gives 15, so the weaker key sorts first.
        // Both keys need a device set.
        return device.getAverageRssi() - another.device.getAverageRssi();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TslWraperKey that = (TslWraperKey) o;

        // Device, type and selection are ignored, so two wrappers of one key with different scan
        // data are equal.
        return getDisplayName().equals(that.getDisplayName());
    }

    @Override
    public int hashCode() {
        return getDisplayName().hashCode();
    }
}
