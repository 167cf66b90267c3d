/*
 * Represents a residential area with its houses, parsed by Gson and parceled for passing between
 * Android components. Beyond the data, it offers two aggregates over houses. One sums each house's
 * stored key count. The other builds a full key list, taking each house's own keys or, when a
 * house has none, loading them from the local key database.
 */
package com.dorsario.lock.sdk.key.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.keystore.KeyDatabase;

import java.util.ArrayList;

public class VillageBean implements Parcelable {

    @SerializedName("Id")
    public String id;

    @SerializedName("Name")
    public String name;

    /**
     * -1 stays as the value when the JSON omits the key, because Gson keeps initializers set by
     * the no-arg constructor. The same holds for type.
     */
    @SerializedName("Latitude")
    public float latitude = -1;

    @SerializedName("Longitude")
    public float longitude = -1;

    @SerializedName("ProvinceName")
    public String provinceName;

    @SerializedName("CityName")
    public String cityName;

    @SerializedName("Address")
    public String address;

    @SerializedName("ContactNumber")
    public String contactNumber;

    @SerializedName("Type")
    public int type = -1;

    /**
     * A JSON "Houses": null replaces this empty list with null, and both aggregate methods call
     * houses.size().
     */
    @SerializedName("Houses")
    public ArrayList<HouseBean> houses = new ArrayList<>();

    @SerializedName("IsNeedCheckIn")
    public boolean isNeedCheckIn;

    /**
     * Not parceled, so a rebuilt instance always has isSelected false.
     */
    public boolean isSelected;

    public String defaultValue = "0";

    public VillageBean() {}

    /**
     * Reads in the exact order writeToParcel writes, with isSelected skipped on both sides.
     */
    protected VillageBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.address = in.readString();
        this.contactNumber = in.readString();
        this.type = in.readInt();
        this.houses = in.createTypedArrayList(HouseBean.CREATOR);
        this.isNeedCheckIn = in.readByte() != 0;
        this.defaultValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.address);
        dest.writeString(this.contactNumber);
        dest.writeInt(this.type);
        dest.writeTypedList(this.houses);
        dest.writeByte(this.isNeedCheckIn ? (byte) 1 : (byte) 0);
        dest.writeString(this.defaultValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VillageBean> CREATOR = new Creator<VillageBean>() {
        @Override
        public VillageBean createFromParcel(Parcel in) {
            return new VillageBean(in);
        }

        @Override
        public VillageBean[] newArray(int size) {
            return new VillageBean[size];
        }
    };

    /**
     * Sums the keyCount each house reports rather than counting loaded keys. For example, houses
     * with keyCount 2 and 3 give 5 even when their keyBeans lists are empty.
     */
    public int getTotalCount() {
        int keyCount = 0;
        for (int i = 0; i < houses.size(); i++) {
            keyCount += houses.get(i).keyCount;
        }
        return keyCount;
    }

    /**
     * Keeps house order in the result. Keys loaded from the database go into the result only and
     * are not stored back into the house, so each call queries the database again for such houses.
     */
    public ArrayList<KeyBean> getAllKeys(Context context) {
        ArrayList<KeyBean> keyBeans = new ArrayList<>();
        for (int i = 0; i < houses.size(); i++) {
            // 房屋未带钥匙列表时从本地存储中查询
            if (houses.get(i).keyBeans == null || houses.get(i).keyBeans.size() == 0) {
                keyBeans.addAll(KeyDatabase
                        .getInstance(context)
                        .getKeysByIds(houses.get(i).houseId, true));
            } else {
                keyBeans.addAll(houses.get(i).keyBeans);
            }
        }
        return keyBeans;
    }
}
