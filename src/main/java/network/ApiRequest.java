/*
 * Builds and sends one blocking form POST to a lock-cloud path and returns the reply body as text.
 * send resolves the URL, merges the common device fields with the caller's parameters, and throws
 * IOException for a non-2xx status or a missing body. execute only delegates to send. One OkHttp
 * client with a 10 s connect timeout and a 15 s read timeout serves every instance. Because the
 * call blocks, it has to run off the main thread.
 */
package network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import auth.AuthCache;
import com.dorsario.lock.sdk.TslConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import thwy.cust.android.R;

/**
 * One form POST of the lock SDK to the lock cloud (base URL: the string resource LOCK_CLOUD_URL,
 * the same setting as ApiManager.BASE_URL). The common parameters of every lock-cloud request
 * (as SignInterceptor.buildHeaders) are sent with the given ones; the credentials are read
 * straight from AuthCache, because the SDK's own getters run the licence check, which itself
 * sends a request. The reply text is returned; a failed call throws.
 */
public class ApiRequest {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final String path;
    private final boolean openPlatform;

    public ApiRequest(String path, boolean openPlatform) {
        this.path = path;
        this.openPlatform = openPlatform;
    }

    public boolean isOpenPlatform() {
        return openPlatform;
    }

    public String send(Context context, Map<String, String> params) throws IOException {
        String baseUrl = context.getString(R.string.LOCK_CLOUD_URL);
        // Avoids a double slash: base 'x/' and path '/a' give 'x/a'. Every other case is plain
        // concatenation, so a base without a trailing slash and a path without a leading slash
        // join with no slash between them.
        String url = baseUrl.endsWith("/") && path.startsWith("/") ? baseUrl + path.substring(1) : baseUrl + path;

        Map<String, String> all = commonParams(context);
        // The caller's parameters are added after the common ones, so a caller key such as
        // CurrTime replaces the common value.
        all.putAll(params);
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            // Entries with a null key or a null value are skipped instead of sent.
            if (entry.getKey() != null && entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", "android")
                .post(body.build())
                .build();
        Response response = client.newCall(request).execute();
        // The finally closes the response on both the success path and the throwing path, which
        // releases the connection. The body is read in full before the close.
        try {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return responseBody.string();
        } finally {
            response.close();
        }
    }

    public String execute(Context context, Map<String, String> params) throws IOException {
        return send(context, params);
    }

    private static Map<String, String> commonParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("ClientType", "0");
        // Whole seconds since the epoch, from integer division of milliseconds by 1000.
        params.put("CurrTime", "" + System.currentTimeMillis() / 1000);
        params.put("EquipmentId", equipmentId(context));
        params.put("AppVersion", appVersion(context));
        params.put("SDKVersion", TslConfig.getInstance(context).getSdkVersion());
        Locale locale = context.getResources().getConfiguration().locale;
        // Gives the language alone when the locale has no country, otherwise language_country, for
        // example zh_CN.
        params.put("Lan", TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                : locale.getLanguage() + '_' + locale.getCountry());
        params.put("PackageName", context.getPackageName());
        params.put("Device", Build.MODEL);
        params.put("SystemVersion", Build.VERSION.RELEASE);
        String accessToken = AuthCache.getAccessToken(context);
        // AccessToken is left out entirely when none is cached.
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("AccessToken", accessToken);
        }
        params.put("SDKSource", AuthCache.getAppKey(context));
        return params;
    }

    private static String equipmentId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null is replaced so the field is still sent and is never dropped by the null filter in
        // send.
        return id == null ? "" : id;
    }

    private static String appVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
