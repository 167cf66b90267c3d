package config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import thwy.cust.android.app.App;

/**
 * The running app's environment: its context and whether it is a debuggable build.
 */
public final class AppEnv {

    private AppEnv() {
    }

    /** The application context (null before App.onCreate). */
    public static Context getContext() {
        return App.getApplication();
    }

    /** True when the installed app is marked debuggable. */
    public static boolean isDebug() {
        Context context = getContext();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
