package thwy.cust.android.tsl.pass.domain;

import java.util.List;

/**
 * Three parts: a default result, suggested lock types with their averages, and the scanned list of
 * mac and rssi pairs.
 */
public class TslLockListResponse {
    @de.c_2(a = "default")
    public BlueAvgResult defaultType;
    @de.c_2(a = "suggest")
    public List<SuggestItem> suggestions;
    @de.c_2(a = "list")
    public List<ScanItem> lockList;

    public static class BlueAvgResult {
        @de.c_2(a = "BlueAvg")
        public double blueAvg;
        @de.c_2(a = "error")
        public int error;
    }

    public static class SuggestItem {
        @de.c_2(a = "BlueAvg")
        public double blueAvg;
        @de.c_2(a = "LockType")
        public int lockType;

    }

    public static class ScanItem {
        @de.c_2(a = "mac")
        public String mac;
        @de.c_2(a = "rssi")
        public double rssi;
    }
}
