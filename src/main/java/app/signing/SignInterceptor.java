package app.signing;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import ie.ab_2;
import ie.ac_2;
import ie.ad_2;
import ie.r_2;
import ie.t_2;
import ie.v_2;

import ip.c_2;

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
public class SignInterceptor implements v_2 {

    private static final String TAG = "OkHttp";
    private static boolean DEBUG = AppEnv.isDebug();

    /**
     * Common parameters added to the body of every signed request.
     */
    public static HashMap<String, String> buildHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("ClientType", "0");
        // Seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
        headers.put("CurrTime", "" + System.currentTimeMillis() / 1000);
        headers.put("EquipmentId", DeviceInfo.getEquipmentId());
        headers.put("AppVersion", DeviceInfo.getAppVersion(context));
        headers.put("SDKVersion", TerminusSDK.getInstance(context).getSdkVersion());
        headers.put("Lan", getLocale(context));

        headers.put("PackageName", context.getPackageName());
        headers.put("Device", Build.MODEL);
        headers.put("SystemVersion", Build.VERSION.RELEASE);

        // AccessToken goes in only when non-empty. If the SDK check throws, AccessToken and
        // SDKSource are both left out, but the other parameters are still returned.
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
    public ad_2 intercept(v_2.a_2 chain) throws IOException {
        ab_2 originalRequest = chain.a();

        // Only form POSTs to the BASE_URL host are re-signed. All other requests go on unchanged.
        if (shouldSign(originalRequest)) {
            if (DEBUG) Log.d(TAG, "--> Interceptor");

            ac_2 requestBody = buildSignedBody(originalRequest);
            // Content-Length is set from the rebuilt body, because adding the common parameters
            // changes its size. The original method is kept.
            ab_2 signedRequest = originalRequest.f()
                    .a("Content-Length", String.valueOf(requestBody.c()))
                    .a("User-Agent", "android")
                    .a(originalRequest.b(), requestBody)
                    .d();

            if (signedRequest != null) {
                if (DEBUG) {
                    // Debug only: the body is written into a separate buffer just to log it.
                    c_2 buffer = new c_2();
                    signedRequest.d().a(buffer);
                    Log.d(TAG, "signedRequest body " + buffer.s());

                    t_2 headers = signedRequest.c();
                    for (int i = 0, count = headers.a(); i < count; i++) {
                        Log.d(TAG, headers.a(i) + ": " + headers.b(i));
                    }
                    buffer.close();
                }
                originalRequest = signedRequest;
            }

            if (DEBUG) Log.d(TAG, "<-- Interceptor");
        }

        return chain.a(originalRequest);
    }

    private boolean shouldSign(ab_2 originalRequest) {
        URL baseUrl = null;
        try {
            // A malformed BASE_URL turns every request through this interceptor into an unchecked
            // exception.
            baseUrl = new URL(ApiManager.BASE_URL);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        String reqProtocol = originalRequest.a().c();
        String reqHost = originalRequest.a().i();
        int reqPort = originalRequest.a().j();
        String method = originalRequest.b();
        String contentType = originalRequest.a("Content-Type");

        boolean shouldIntercept = baseUrl.getProtocol().equalsIgnoreCase(reqProtocol)
                && baseUrl.getHost().equalsIgnoreCase(reqHost)
                && (baseUrl.getPort() == -1 ? baseUrl.getDefaultPort() : baseUrl.getPort()) == reqPort
                && "POST".equalsIgnoreCase(method)
                && "application/x-www-form-urlencoded".equalsIgnoreCase(contentType);

        if (!shouldIntercept && DEBUG) {
            Log.d(TAG, String.format("No Intercept %s  %s Content-Type: %s", originalRequest.a().toString(), method, contentType));
        }

        return shouldIntercept;
    }

    private ac_2 buildSignedBody(ab_2 currentRequest) throws IOException {
        HashMap<String, String> paramsMap = buildHeaders(AppEnv.getContext());
        r_2.a_2 bodyBuilder = new r_2.a_2();

        // copy original request body to bodyBuilder
        c_2 buffer = new c_2();
        currentRequest.d().a(buffer);
        String postBody = buffer.s();
        buffer.close();

        String[] tmp;
        for (String item : postBody.split("&")) {
            // A pair without exactly one '=' gets an empty value. Values are URL-decoded as UTF-8
            // before being re-encoded by the form builder.
            tmp = item.split("=");
            String value = "";
            if (tmp.length == 2) {
                value = tmp[1];
            }
            value = URLDecoder.decode(value, "UTF-8");
            // Put after the common parameters, so a request field with the same name replaces the
            // common value.
            paramsMap.put(tmp[0], value);
        }

        // build body
        for (HashMap.Entry<String, String> entry : paramsMap.entrySet()) {
            // Placeholder keys are dropped, so a request whose body holds only the placeholder is
            // sent with just the common parameters.
            if (!ApiManager.EMPTY_FIELDS.contains(entry.getKey())) {
                bodyBuilder.a(entry.getKey(), entry.getValue()).a();
            }
        }

        return bodyBuilder.a();
    }

    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String lan = locale.getLanguage();
        String country = locale.getCountry();
        // Gives e.g. "zh_CN", or just "en" when the locale has no country.
        return TextUtils.isEmpty(country) ? lan : lan + '_' + country;
    }

}
