package auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored credentials: the product (app) key, the user's access token, the login phone,
 * the user id, the user secret and the last licence answer of the lock cloud.
 */
public class AuthCache {

    private static final String PREF_NAME = "terminus_auth";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveAppKey(Context context, String appKey) {
        put(context, "app_key", appKey);
    }

    public static void setAppKey(Context context, String appKey) {
        saveAppKey(context, appKey);
    }

    public static String getAppKey(Context context) {
        return get(context, "app_key");
    }

    public static String getKey(Context context) {
        return getAppKey(context);
    }

    public static void saveToken(Context context, String token) {
        put(context, "access_token", token);
    }

    public static String getToken(Context context) {
        return get(context, "access_token");
    }

    public static String getAccessToken(Context context) {
        return getToken(context);
    }

    public static String getSecret(Context context) {
        return get(context, "secret");
    }

    public static String getUserId(Context context) {
        return get(context, "user_id");
    }

    public static void setLoginPhone(Context context, String phone) {
        put(context, "login_phone", phone);
    }

    public static String getLoginPhone(Context context) {
        return get(context, "login_phone");
    }

    public static void saveAuthJson(Context context, String json) {
        put(context, "auth_json", json);
    }

    public static String getAuthJson(Context context) {
        return get(context, "auth_json");
    }
}
