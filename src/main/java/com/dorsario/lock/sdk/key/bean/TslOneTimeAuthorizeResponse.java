/*
 * Carries the result of a one-time authorization: a temporary password, the lock location, a MAC
 * and an expiry value. Gson parses it from the annotated JSON keys, and it is parceled as four
 * fields in a fixed order.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 一次性授权的响应结果
 */
public class TslOneTimeAuthorizeResponse implements Parcelable {
    /**
     * 临时密码
     */
    @SerializedName("Password")
    public String password;

    /**
     * 锁的位置信息
     */
    @SerializedName("Location")
    public String location;

    @SerializedName("Mac")
    public String mac;

    /**
     * 过期时间
     */
    @SerializedName("ExpiredTime")
    public long expiredTime;

    /**
     * This is the only constructor, so code outside this package and its subclasses can build an
     * instance only from a Parcel. Its reads must follow writeToParcel's order: three strings,
     * then the long.
     */
    protected TslOneTimeAuthorizeResponse(Parcel in) {
        password = in.readString();
        location = in.readString();
        mac = in.readString();
        expiredTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(password);
        dest.writeString(location);
        dest.writeString(mac);
        dest.writeLong(expiredTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild instances passed in an Intent or Bundle.
     */
    public static final Creator<TslOneTimeAuthorizeResponse> CREATOR = new Creator<TslOneTimeAuthorizeResponse>() {
        @Override
        public TslOneTimeAuthorizeResponse createFromParcel(Parcel in) {
            return new TslOneTimeAuthorizeResponse(in);
        }

        @Override
        public TslOneTimeAuthorizeResponse[] newArray(int size) {
            return new TslOneTimeAuthorizeResponse[size];
        }
    };
}
