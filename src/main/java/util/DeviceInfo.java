package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import config.AppEnv;
import logging.ErrorLogger;

/**
 * Identity of this device and app for signed requests.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The device's Android id ("" when no context or id). */
    public static String getEquipmentId() {
        Context context = AppEnv.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The installed app's version name ("" when unknown). */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
            return "";
        }
    }
}
