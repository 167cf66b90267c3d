/*
 * Reads user and app values by string key from a private SharedPreferences file named "sdk". Every
 * getter goes through getPreferences, which opens the file on first use and caches it in a static
 * field, so later calls reuse it whatever Context they pass. A getter returns null when its key
 * was never stored. Nothing here writes the values.
 */
package com.dorsario.lock.library;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPreferences {
    private final static String PREF_NAME = "sdk";
    /**
     * Cached for the process once the first getter or getPreferences call opens it.
     */
    private static SharedPreferences preferences;

    /**
     * The context is used only when nothing is cached; later calls ignore it.
     */
    public static SharedPreferences getPreferences(Context mContext) {
        if (preferences == null) {//这里没加锁
            preferences = mContext.getSharedPreferences(PREF_NAME,
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static String getUserId(Context mContext) {
        SharedPreferences sharedPreferences = getPreferences(mContext);
        // Returns null when "user_id" is absent; the other getters behave the same for their own
        // keys.
        return sharedPreferences.getString("user_id", null);
    }

    public static String getUserPhone(Context mContext) {
        SharedPreferences sharedPreferences = getPreferences(mContext);
        return sharedPreferences.getString("user_phone", null);
    }

    public static String getUserLatitude(Context mContext) {
        SharedPreferences sharedPreferences = getPreferences(mContext);
        return sharedPreferences.getString("user_latitude", null);
    }

    public static String getUserLongitude(Context mContext) {
        SharedPreferences sharedPreferences = getPreferences(mContext);
        return sharedPreferences.getString("user_longitude", null);
    }

    public static String getApplicationType(Context mContext) {
        SharedPreferences sharedPreferences = getPreferences(mContext);
        return sharedPreferences.getString("application_type", null);
    }

    public static String getChannelId(Context mContext) {
        SharedPreferences sharedPreferences = getPreferences(mContext);
        return sharedPreferences.getString("channel_id", null);
    }

    public static String getEquipmentId(Context mContext) {
        SharedPreferences sharedPreferences = getPreferences(mContext);
        return sharedPreferences.getString("equipment_id", null);
    }

}
