// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (not served by
// Maven Central): the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    /**
     * Mode, coordinate type, GPS and kill-process settings are only stored and no fix depends on
     * them, while the Baidu SDK locates with them.
     */
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType;
    private boolean needAddress;
    private boolean openGps;
    private boolean ignoreKillProcess = true;
    private String addrType;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    boolean isNeedAddress() {
        return needAddress || "all".equals(addrType);
    }
}
