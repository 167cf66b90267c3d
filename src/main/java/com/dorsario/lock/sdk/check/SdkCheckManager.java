/*
 * Keeps a process-wide answer to whether the SDK's key is authorized and which timed services it
 * grants, backed by a JSON string held in AuthCache. requestAuth posts the cached key to one of
 * two endpoints, chosen by isOpenPlatform, on a background thread, and stores the result's data as
 * JSON only when the response reports success. isSdkAuthorized and isEvmeMex only read that stored
 * JSON, so they answer from the last successful check and start a fresh request when their answer
 * is false. A connectivity receiver registered at construction re-runs the check when the network
 * returns after a loss.
 */
package com.dorsario.lock.sdk.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorsario.lock.library.domain.ApiResult;
import com.dorsario.lock.library.util.NetworkUtils;
import com.dorsario.lock.sdk.check.bean.CheckAuthBean;

import com.google.gson.reflect.TypeToken;
import util.GsonHolder;
import logging.ErrorLogger;
import auth.AuthCache;
import network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SdkCheckManager {

    /**
     * Created lazily by getInstance; the Context passed on the first call decides appContext for
     * the whole process.
     */
    private static SdkCheckManager instance;
    private final Context appContext;
    /**
     * Starts true, so a connected broadcast at startup does not fire a request; only a connected
     * broadcast that follows a disconnected one does.
     */
    private boolean networkReady = true;
    /**
     * Wall-clock millis of the last request started by isEvmeMex; it starts at 0, so the first
     * miss always requests.
     */
    private long lastNfcCheck;
    private boolean isOpenPlatform;


    private SdkCheckManager(Context context) {
        appContext = context.getApplicationContext();
        registerReceiver();
    }

    /**
     * Double-checked creation; once an instance exists, the context argument of later calls is not
     * used.
     */
    public static SdkCheckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkCheckManager.class) {
                if (instance == null) {
                    instance = new SdkCheckManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The flag switches both the endpoint and the parameter name (ProductKey or AppKey) for this
     * and later requests, and a check starts at once.
     */
    public void setOpenPlatform(boolean openPlatform) {
        isOpenPlatform = openPlatform;
        Log.d("SdkCheckManager", "check: isOpenPlatform");
        requestAuth();
    }

    /**
     * Each call starts a new thread and returns before the response arrives, so callers see the
     * outcome only through later reads of the cache. Any exception, including one from a response
     * Gson cannot turn into a result, goes to ErrorLogger and leaves the cached JSON as it was; a
     * non-success result also leaves it unchanged.
     */
    private void requestAuth() {
        Log.d("SdkCheckManager", "check: ");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiRequest apiRequest = new ApiRequest(isOpenPlatform?"/OpenApi/Authorization/CheckProductKey": "/v0/Auth/CheckAuth", isOpenPlatform);
                    Map<String, String> params = new HashMap<>();
                    if(isOpenPlatform){
                        params.put("ProductKey", AuthCache.getKey(appContext));
                    }else {
                        params.put("AppKey", AuthCache.getKey(appContext));
                    }
                    String response = apiRequest.execute(appContext, params);

                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // an ApiResult whose data field is a CheckAuthBean.
                    Type type = new TypeToken<ApiResult<CheckAuthBean>>() {
                    }.getType();
                    ApiResult<CheckAuthBean> result = GsonHolder.getGson().fromJson(response, type);
                    if (result.isSuccess()) {
                        // Only the data part is re-serialized and saved; isSdkAuthorized and
                        // hasService later parse it back as a bare CheckAuthBean.
                        AuthCache.saveAuthJson(appContext, GsonHolder.getGson().toJson(result.data));
                    } else {
                        Log.e("SdkCheckManager", "/************************************************/\n" +
                                "/*************************\"AppKey is not available\"*****************/\n" +
                                "/************************************************/\n");
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        }).start();
    }

    /**
     * Returns appKey.isAvailable from the cached JSON, or false when the cache is empty or has no
     * AppKey block. A false result starts a new request on every call, with no time limit, unlike
     * isEvmeMex.
     */
    public boolean isSdkAuthorized() {
        String authJson = AuthCache.getAuthJson(appContext);
        boolean flag = false;
        if (!TextUtils.isEmpty(authJson)) {
            Type type = new TypeToken<CheckAuthBean>() {
            }.getType();
            CheckAuthBean bean = GsonHolder.getGson().fromJson(authJson, type);
            if (bean != null && bean.appKey != null) {
                flag = bean.appKey.isAvailable;
            }
        }

        if (!flag) {
            Log.d("SdkCheckManager", "checkSdk: ");
            requestAuth();
        }
        return flag;
    }

    /**
     * True while the cached services include an unexpired NFC_OPEN entry. Example of the throttle:
     * a miss at time T requests and sets lastNfcCheck to T, a miss at T+3000 ms does not request,
     * and a miss at T+6000 ms does.
     */
    public boolean isEvmeMex() {
        boolean hasSer = hasService("NFC_OPEN");
        if (!hasSer) {
            // re-request at most once every 5 seconds
            if (System.currentTimeMillis() - lastNfcCheck > 5000L) {
                Log.d("SdkCheckManager", "checkNFC: ");
                requestAuth();
                lastNfcCheck = System.currentTimeMillis();
            }
        }
        return hasSer;
    }

    /**
     * Scans the cached services for an entry whose serviceKey equals key and whose end time has
     * not passed; the first such entry returns true, and expired entries with the same key are
     * skipped. endTime is a long, so the multiplication runs in long arithmetic: endTime 100
     * becomes 100000 ms, and the service counts as active up to and including that instant.
     */
    private boolean hasService(String key) {
        String authJson = AuthCache.getAuthJson(appContext);
        if (!TextUtils.isEmpty(authJson)) {
            Type type = new TypeToken<CheckAuthBean>() {
            }.getType();
            CheckAuthBean RemoteAuthBean = GsonHolder.getGson().fromJson(authJson, type);
            if (RemoteAuthBean != null && RemoteAuthBean.services != null) {
                for (CheckAuthBean.ServicesBean bean : RemoteAuthBean.services) {
                    if (TextUtils.equals(key, bean.serviceKey)) {
                        // endTime is in seconds
                        if (System.currentTimeMillis() <= bean.endTime * 1000) {
                            return true;
                        }
                    }

                }
            }
        }

        return false;
    }

    /**
     * Held for the lifetime of the singleton, since it is registered on the application context.
     */
    private ConnectivityReceiver receiver;

    /**
     * Called only from the private constructor, so each singleton registers one receiver.
     */
    private void registerReceiver() {
        // register connectivity receiver
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new ConnectivityReceiver();
        appContext.registerReceiver(receiver, filter);
    }

    /**
     * A disconnected broadcast clears networkReady; the next connected broadcast sets it and
     * requests one check, and further connected broadcasts do nothing more until another loss.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isConnected(context)) {
                Log.d("SdkCheckManager", "onReceive: ");
                if (!networkReady) {
                    networkReady = true;
                    requestAuth();
                }
            } else {
                networkReady = false;
            }
        }
    }


}
