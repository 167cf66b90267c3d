/*
 * Holds one scanned Bluetooth device: name, address, last-seen time and a 30-slot ring buffer of
 * RSSI samples. The constructor records the first sample and rewrites certain names. Scanners add
 * samples and refresh the timestamp, and getAverageRssi averages only the slots filled so far.
 * Equality and the hash use name and address only, and the Parcelable form writes and reads the
 * fields in the same order.
 */
package com.dorsario.lock.library.scan;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import logging.ErrorLogger;

import java.util.Arrays;

/**
 * Bluetooth device model for bluetooth scan
 */
@SuppressWarnings({"ForLoopReplaceableByForEach"})
public class ScanDevice implements Parcelable {
    String name;
    String address;
    // Ring buffer of the last 30 samples; rssiIndex is the next slot to write.
    int[] rssiArray;
    int rssiIndex;
    long timestamp;
    public BluetoothDevice device;

    public static final int RSSI_SAMPLE_COUNT = 30;

    public ScanDevice(String name, String address, int rssi, long lastScanTime) {
        this.name = name;
        this.address = address;
        this.timestamp = lastScanTime;
        this.rssiArray = new int[RSSI_SAMPLE_COUNT];
        this.rssiIndex = 0;
        addRssi(rssi);
        // Runs after the first sample, so the stored name is already rewritten when it is used as
        // a key or compared.
        normalizeName();
    }

    private String normalizeName() {
        try {
            // Applies only to 5 to 15 characters with 'G' at index 4, and then every 'G' is
            // replaced: "ABCDG12G" becomes "ABCD000CBF12000CBF". A null name throws here, and the
            // exception is caught and logged.
            if (name.length() < 16 && name.length() > 4) {
                if (name.charAt(4) == 'G') {
                    name = name.replace("G", "000CBF");
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return name;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getAverageRssi() {
        int ret = 0;
        int count;
        // A zero in the next slot is taken to mean the buffer has not wrapped, so only the first
        // rssiIndex samples count. E.g. samples -60, -70, -80 give index 3, sum -210, average -70.
        if (rssiArray[rssiIndex] == 0) {
            count = rssiIndex;
        }
        else {
            count = RSSI_SAMPLE_COUNT;
        }

        for (int i = 0; i < count; i++) {
            ret += rssiArray[i];
        }
        ret /= count;
        return ret;
    }

    public int getLastRssi() {
        // The variable is reused, first as the previous slot and then as its value; index 0 wraps
        // to slot 29.
        int index = rssiIndex - 1;
        if (index < 0) {
            index = rssiArray[RSSI_SAMPLE_COUNT - 1];
        }
        else {
            index = rssiArray[index];
        }
        return index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void addRssi(int rssi) {
        // After slot 29 the index returns to 0, so older samples are overwritten.
        rssiArray[rssiIndex++] = rssi;
        if (rssiIndex == RSSI_SAMPLE_COUNT) {
            rssiIndex = 0;
        }
    }

    @Override
    public String toString() {
        return "ScanDevice{" +
            "name='" + name + '\'' +
            ", address='" + address + '\'' +
            ", rssiArray=" + Arrays.toString(rssiArray) +
            ", rssiIndex=" + rssiIndex +
            ", timestamp=" + timestamp +
            '}';
    }

    // RSSI, timestamp and the BluetoothDevice are not compared, so the same name and address are
    // equal at any signal strength.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScanDevice that = (ScanDevice) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return address != null ? address.equals(that.address) : that.address == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in ScanDevice(Parcel), or fields unpack into the
        // wrong places.
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeIntArray(this.rssiArray);
        dest.writeInt(this.rssiIndex);
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.device, flags);
    }

    protected ScanDevice(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.rssiArray = in.createIntArray();
        this.rssiIndex = in.readInt();
        this.timestamp = in.readLong();
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    public static final Creator<ScanDevice> CREATOR = new Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel source) {
            return new ScanDevice(source);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return new ScanDevice[size];
        }
    };
}
