/*
 * Gson model of a lock-list reply, read from three separate JSON keys: a default average signal
 * with an error code, suggested lock types each with its own average, and scanned devices by MAC
 * and signal strength.
 */
package thwy.cust.android.tsl.pass.domain;

import java.util.List;

public class TslLockListResponse {
    /**
     * The JSON key "default" is a Java keyword, so the field needs its own name.
     */
    @com.google.gson.annotations.SerializedName("default")
    public BlueAvgResult defaultType;
    @com.google.gson.annotations.SerializedName("suggest")
    public List<SuggestItem> suggestions;
    @com.google.gson.annotations.SerializedName("list")
    public List<ScanItem> lockList;

    public static class BlueAvgResult {
        @com.google.gson.annotations.SerializedName("BlueAvg")
        public double blueAvg;
        @com.google.gson.annotations.SerializedName("error")
        public int error;
    }

    public static class SuggestItem {
        @com.google.gson.annotations.SerializedName("BlueAvg")
        public double blueAvg;
        @com.google.gson.annotations.SerializedName("LockType")
        public int lockType;

    }

    public static class ScanItem {
        @com.google.gson.annotations.SerializedName("mac")
        public String mac;
        @com.google.gson.annotations.SerializedName("rssi")
        public double rssi;
    }
}
