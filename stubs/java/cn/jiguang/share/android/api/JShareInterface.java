// Stand-in for the JShare SDK's cn.jiguang.share.android.api.JShareInterface (not served by
// Maven Central). There is no share service here: a platform's client counts as valid only when
// its app is installed on the device, and a share request is answered with an error through the
// caller's listener, since nothing is sent.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.jiguang.share.wechat.Wechat;

public class JShareInterface {

    /** Action code passed to PlatActionListener for a share. */
    public static final int ACTION_SHARE = 9;

    private static Context appContext;
    private static PlatformConfig platformConfig;

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context, PlatformConfig config) {
        init(context);
        platformConfig = config;
    }

    /**
     * True when the client app of the named platform is installed.
     */
    public static boolean isClientValid(String platformName) {
        if (appContext == null || !Wechat.Name.equals(platformName)) {
            return false;
        }
        try {
            appContext.getPackageManager().getPackageInfo(Wechat.PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        if (listener != null) {
            listener.onError(new Platform(platformName), ACTION_SHARE, -1,
                    new IllegalStateException("share service unavailable"));
        }
    }
}
