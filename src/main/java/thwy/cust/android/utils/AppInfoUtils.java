/*
 * Reads the app's version name from PackageManager and returns its package name from the Context.
 */
package thwy.cust.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.ErrorLogger;

/**
 * The installed app's version name and package name.
 */
public class AppInfoUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the error is logged and null is returned, so callers
            // receive null rather than an exception.
            ErrorLogger.log(e);
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
