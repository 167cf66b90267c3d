/*
 * Gson envelope for a server reply: refresh time, error code, message, location and a typed data
 * payload. It also keeps one clock offset shared by all instances, which syncServerTime sets from
 * a reply and currentServerTime adds to the local clock.
 */
package thwy.cust.android.tsl.bean;

import com.google.gson.annotations.SerializedName;

public class TslResponse<Data> {
    @SerializedName("RefreshTime")
	public long refreshTime;
    @SerializedName("ErrorCode")
	public int errorCode;
    @SerializedName("Message")
	public String message;
    @SerializedName("Location")
	public String location;
    @SerializedName("Data")
	public Data data;

	public boolean isSuccess() {
		// Zero and positive codes count as success; only negative codes fail.
		return errorCode >= 0;
	}

	public void syncServerTime() {
		if (refreshTime > 0) {
			// refreshTime is scaled from seconds to milliseconds; e.g. refreshTime 1000 with a
			// local clock of 999500 ms gives an offset of +500. A refreshTime of zero or less
			// keeps the previous offset.
			serverTimeOffset = refreshTime * 1000 - System.currentTimeMillis();
		}
	}

	public static long currentServerTime() {
		return System.currentTimeMillis() + serverTimeOffset;
	}

	public static long getServerTimeOffset() {
		return serverTimeOffset;
	}

	public static void setServerTimeOffset(long serverTimeOffset) {
		TslResponse.serverTimeOffset = serverTimeOffset;
	}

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
