/*
 * Wraps a server reply with a success flag, error code, message, a payload of generic type Data
 * and a server time in seconds. Calling setDeltaTime() after RefreshTime is filled stores the
 * server-minus-device offset in a static field shared by every instance. The static
 * currentTimeMillis() then adds that offset to the device clock.
 */
package thwy.cust.android.bean.Tsl;

/**
 * 时管返回数据对象
 */
public class TslOpenTResponse<Data> {
    private boolean IsSuccess;
    private int ErrorCode;
    private String Message;
    private Data Data;
    private static long deltaTime;//手机时间与服务器时间差
    private long RefreshTime;
    private String Location;

    /**
     * 读取服务器时间，计算出与设备时间差
     */
    public void setDeltaTime() {
        // A zero or negative RefreshTime keeps the previous offset. For example, RefreshTime 500 s
        // becomes 500,000 ms; with a device clock of 490,000 ms the offset is 10,000, and
        // currentTimeMillis() returns the device time plus 10,000.
        if (RefreshTime > 0) {
            deltaTime = RefreshTime * 1000 - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + deltaTime;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        Data = data;
    }

    public static long getDeltaTime() {
        return deltaTime;
    }

    public static void setDeltaTime(long deltaTime) {
        TslOpenTResponse.deltaTime = deltaTime;
    }

    public long getRefreshTime() {
        return RefreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        RefreshTime = refreshTime;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

}
