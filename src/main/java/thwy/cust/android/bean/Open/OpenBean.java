/*
 * Plain holder pairing a door's display name with a device address string; both start null and are
 * only read or written through the accessors.
 */
package thwy.cust.android.bean.Open;

public class OpenBean {

    private String DoorName;
    private String DeviceAddRess;

    public String getDoorName() {
        return DoorName;
    }

    public void setDoorName(String DoorName) {
        this.DoorName = DoorName;
    }

    public String getDeviceAddRess() {
        return DeviceAddRess;
    }

    public void setDeviceAddRess(String DeviceAddRess) {
        this.DeviceAddRess = DeviceAddRess;
    }
}
