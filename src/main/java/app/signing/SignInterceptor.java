/*
 * Rewrites form-encoded POSTs bound for the lock cloud before they are sent. intercept asks
 * shouldSign whether the request matches ApiManager.BASE_URL by scheme, host and port, and is also
 * a POST with a form Content-Type. For a match, buildSignedBody merges the request's own fields
 * over the common device and SDK parameters from buildHeaders and drops ApiManager.EMPTY_FIELD.
 * The rebuilt request gets a recomputed Content-Length and a User-Agent of "android". Every other
 * request passes through unchanged.
 */
package app.signing;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

import config.AppEnv;

import app.api.ApiManager;

import logging.ErrorLogger;

import util.DeviceInfo;

/**
 * OkHttp interceptor for Lock API.
 */
public class SignInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    /**
     * Read once at class load, so it follows the build type rather than any later change.
     */
    private static boolean DEBUG = AppEnv.isDebug();

    /**
     * Common parameters added to the body of every signed request.
     */
    public static HashMap<String, String> buildHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("ClientType", "0");
        // Whole seconds by integer division, e.g. 5999 ms gives "5".
        headers.put("CurrTime", "" + System.currentTimeMillis() / 1000);
        headers.put("EquipmentId", DeviceInfo.getEquipmentId());
        headers.put("AppVersion", DeviceInfo.getAppVersion(context));
        headers.put("SDKVersion", TerminusSDK.getInstance(context).getSdkVersion());
        headers.put("Lan", getLocale(context));

        headers.put("PackageName", context.getPackageName());
        headers.put("Device", Build.MODEL);
        headers.put("SystemVersion", Build.VERSION.RELEASE);

        // If the SDK throws TerminusCheckException, both AccessToken and SDKSource are left out,
        // the error is logged, and the other parameters are still returned; AccessToken is also
        // left out whenever it is empty.
        try {
            final String accessToken = TerminusSDK.getInstance(context).getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                headers.put("AccessToken", accessToken);
            }
            headers.put("SDKSource", TerminusSDK.getInstance(context).getAppKey());
        } catch (TerminusCheckException e) {
            ErrorLogger.log(e);
        }

        return headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        if (shouldSign(originalRequest)) {
            if (DEBUG) Log.d(TAG, "--> Interceptor");

            // Content-Length is set again because the merged body is longer than the original one.
            RequestBody requestBody = buildSignedBody(originalRequest);
            Request signedRequest = originalRequest.newBuilder()
                    .header("Content-Length", String.valueOf(requestBody.contentLength()))
                    .header("User-Agent", "android")
                    .method(originalRequest.method(), requestBody)
                    .build();

            if (signedRequest != null) {
                // Logs the rewritten form body and every header of the rewritten request, in debug
                // builds only.
                if (DEBUG) {
                    Buffer buffer = new Buffer();
                    signedRequest.body().writeTo(buffer);
                    Log.d(TAG, "signedRequest body " + buffer.readUtf8());

                    Headers headers = signedRequest.headers();
                    for (int i = 0, count = headers.size(); i < count; i++) {
                        Log.d(TAG, headers.name(i) + ": " + headers.value(i));
                    }
                    buffer.close();
                }
                originalRequest = signedRequest;
            }

            if (DEBUG) Log.d(TAG, "<-- Interceptor");
        }

        return chain.proceed(originalRequest);
    }

    private boolean shouldSign(Request originalRequest) {
        URL baseUrl = null;
        try {
            // BASE_URL is parsed on every call; a malformed value surfaces as a RuntimeException
            // thrown from intercept.
            baseUrl = new URL(ApiManager.BASE_URL);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        String reqProtocol = originalRequest.url().scheme();
        String reqHost = originalRequest.url().host();
        int reqPort = originalRequest.url().port();
        String method = originalRequest.method();
        String contentType = originalRequest.header("Content-Type");

        boolean shouldIntercept = baseUrl.getProtocol().equalsIgnoreCase(reqProtocol)
                && baseUrl.getHost().equalsIgnoreCase(reqHost)
                && (baseUrl.getPort() == -1 ? baseUrl.getDefaultPort() : baseUrl.getPort()) == reqPort
                && "POST".equalsIgnoreCase(method)
                && "application/x-www-form-urlencoded".equalsIgnoreCase(contentType);

        if (!shouldIntercept && DEBUG) {
            Log.d(TAG, String.format("No Intercept %s  %s Content-Type: %s", originalRequest.url().toString(), method, contentType));
        }

        return shouldIntercept;
    }

    private RequestBody buildSignedBody(Request currentRequest) throws IOException {
        // Fields from the original body are put after the common parameters, so a field with the
        // same name replaces the common value.
        HashMap<String, String> paramsMap = buildHeaders(AppEnv.getContext());
        FormBody.Builder bodyBuilder = new FormBody.Builder();

        // copy original request body to bodyBuilder
        Buffer buffer = new Buffer();
        currentRequest.body().writeTo(buffer);
        String postBody = buffer.readUtf8();
        buffer.close();

        String[] tmp;
        // A pair without exactly one "=" keeps its name but gets an empty value, e.g. "a=x=y"
        // splits into three parts and is sent as a with "".
        for (String item : postBody.split("&")) {
            tmp = item.split("=");
            String value = "";
            if (tmp.length == 2) {
                value = tmp[1];
            }
            // Values and names are decoded here because FormBody.Builder.add encodes them again,
            // which keeps them from being encoded twice.
            value = URLDecoder.decode(value, "UTF-8");
            paramsMap.put(URLDecoder.decode(tmp[0], "UTF-8"), value);
        }

        // build body
        for (HashMap.Entry<String, String> entry : paramsMap.entrySet()) {
            // The placeholder field never reaches the rebuilt body.
            if (!ApiManager.EMPTY_FIELDS.contains(entry.getKey())) {
                bodyBuilder.add(entry.getKey(), entry.getValue()).build();
            }
        }

        return bodyBuilder.build();
    }

    /**
     * Joins language and country with an underscore, e.g. "zh" and "CN" give "zh_CN"; with no
     * country, only the language, such as "zh", is returned.
     */
    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String lan = locale.getLanguage();
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? lan : lan + '_' + country;
    }

}
