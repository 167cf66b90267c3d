/*
 * Holds the authorization answer: an AppKey block with an availability flag and a list of timed
 * services, mapped from JSON by Gson through the SerializedName keys. SdkCheckManager stores this
 * object as JSON and reads isAvailable and each service's key and end time back from it. Every
 * class here also implements Parcelable, so the whole tree can travel through a Parcel; in each
 * one, writeToParcel and the Parcel constructor must handle fields in exactly the same order.
 */
package com.dorsario.lock.sdk.check.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckAuthBean implements Parcelable {
    @SerializedName("AppKey")
    public AppKeyBean appKey;
    @SerializedName("Services")
    public List<ServicesBean> services;


    /**
     * One granted service; SdkCheckManager compares serviceKey and endTime (in seconds), while
     * currentTime, days and name are only carried.
     */
    public static class ServicesBean implements Parcelable {
        /**
         * Gson uses this no-arg constructor when it builds instances from JSON.
         */
        public ServicesBean() {
        }

        @SerializedName("CurrentTime")
        public long currentTime;
        @SerializedName("EndTime")
        public long endTime;
        @SerializedName("Days")
        public int days;
        @SerializedName("Name")
        public String name;
        @SerializedName("ServiceKey")
        public String serviceKey;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is currentTime, endTime, name, serviceKey, days, not the declaration
            // order; the Parcel constructor reads in this same order, so both must change
            // together.
            dest.writeLong(this.currentTime);
            dest.writeLong(this.endTime);
            dest.writeString(this.name);
            dest.writeString(this.serviceKey);
            dest.writeInt(this.days);
        }

        protected ServicesBean(Parcel in) {
            this.currentTime = in.readLong();
            this.endTime = in.readLong();
            this.name = in.readString();
            this.serviceKey = in.readString();
            this.days = in.readInt();
        }

        /**
         * Android looks up this static CREATOR to rebuild ServicesBean objects, for example when
         * readList restores the services list.
         */
        public static final Creator<ServicesBean> CREATOR = new Creator<ServicesBean>() {
            @Override
            public ServicesBean createFromParcel(Parcel source) {
                return new ServicesBean(source);
            }

            @Override
            public ServicesBean[] newArray(int size) {
                return new ServicesBean[size];
            }
        };
    }

    public static class AppKeyBean implements Parcelable {
        public AppKeyBean() {

        }

        @SerializedName("IsAvailable")
        public boolean isAvailable;
        @SerializedName("Days")
        public int days;
        @SerializedName("CurrentTime")
        public long currentTime;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean travels as one byte, 1 or 0, and reads back as true for any nonzero
            // byte.
            dest.writeByte(this.isAvailable ? (byte) 1 : (byte) 0);
            dest.writeInt(this.days);
            dest.writeLong(this.currentTime);
        }

        protected AppKeyBean(Parcel in) {
            this.isAvailable = in.readByte() != 0;
            this.days = in.readInt();
            this.currentTime = in.readLong();
        }

        public static final Creator<AppKeyBean> CREATOR = new Creator<AppKeyBean>() {
            @Override
            public AppKeyBean createFromParcel(Parcel source) {
                return new AppKeyBean(source);
            }

            @Override
            public AppKeyBean[] newArray(int size) {
                return new AppKeyBean[size];
            }
        };
    }


    public CheckAuthBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name, so readParcelable can find AppKeyBean's CREATOR
        // with the given class loader; a null appKey reads back as null.
        dest.writeParcelable(this.appKey, flags);
        // writeList tags each element with its class, so readList can rebuild ServicesBean items
        // using that class's loader.
        dest.writeList(this.services);
    }

    protected CheckAuthBean(Parcel in) {
        this.appKey = in.readParcelable(AppKeyBean.class.getClassLoader());
        // A fresh list is created before readList fills it, so services is never null after
        // unparcelling.
        this.services = new ArrayList<ServicesBean>();
        in.readList(this.services, ServicesBean.class.getClassLoader());
    }

    public static final Creator<CheckAuthBean> CREATOR = new Creator<CheckAuthBean>() {
        @Override
        public CheckAuthBean createFromParcel(Parcel source) {
            return new CheckAuthBean(source);
        }

        @Override
        public CheckAuthBean[] newArray(int size) {
            return new CheckAuthBean[size];
        }
    };
}
