package thwy.cust.android.tsl.bean;

import de.c_2;

/**
 * Response envelope whose payload type is chosen by the caller; every field is public and also has
 * a getter and setter.
 */
public class TslResponse<Data> {
    @c_2(a = "RefreshTime")
	public long refreshTime;
    @c_2(a = "ErrorCode")
	public int errorCode;
    @c_2(a = "Message")
	public String message;
    @c_2(a = "Location")
	public String location;
    @c_2(a = "Data")
	public Data data;

	public boolean isSuccess() {
		// Zero counts as success; only negative error codes are failures.
		return errorCode >= 0;
	}

	/**
	 * refreshTime is scaled by 1000 before comparing with local milliseconds. Example: refreshTime
	 * 2000 and local 1999500 give an offset of +500. Zero or negative values leave the offset
	 * unchanged.
	 */
	public void syncServerTime() {
		if (refreshTime > 0) {
			serverTimeOffset = refreshTime * 1000 - System.currentTimeMillis();
		}
	}

	/**
	 * Before any sync the offset is 0, so this equals the local clock.
	 */
	public static long currentServerTime() {
		return System.currentTimeMillis() + serverTimeOffset;
	}

	public static long getServerTimeOffset() {
		return serverTimeOffset;
	}

	public static void setServerTimeOffset(long serverTimeOffset) {
		TslResponse.serverTimeOffset = serverTimeOffset;
	}

	/**
	 * Static, so one offset is shared by every response of every payload type.
	 */
	private static long serverTimeOffset = 0;

	public long getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(long refreshTime) {
		this.refreshTime = refreshTime;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

}
