package com.dorsario.lock.library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.dorsario.lock.library.util.NetworkUtils;

/**
 * Facts about the phone for the open reports.
 */
public class DeviceInfoHelper {

    public static String getPhoneModel(Context context) {
        return Build.MODEL;
    }

    public static String getPhoneId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * "0" none, "1" wifi, "4" mobile (NetworkUtils.getNetworkType).
     */
    public static String getNetworkType(Context context) {
        return String.valueOf(NetworkUtils.getNetworkType(context));
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
