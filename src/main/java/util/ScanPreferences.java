package util;

import android.content.Context;

/**
 * Whether background scanning for door keys is switched on (off until the user switches it on).
 */
public class ScanPreferences {

    private static final String PREF_NAME = "scan_preferences";
    private static final String KEY_SCAN_ENABLED = "scan_enabled";

    public static boolean isScanEnabled(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SCAN_ENABLED, false);
    }

    public static void setScanEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_SCAN_ENABLED, enabled).apply();
    }
}
