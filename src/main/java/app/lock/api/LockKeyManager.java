/*
 * Makes two server calls for lock keys, each off the main thread. Each call parses the JSON reply
 * into an ApiResult and delivers the outcome on the main thread through a ResultCallback.
 * fetchKeys sends AppKey and AccessToken on a new thread and saves the returned villages to
 * KeyDatabase. After that it reports success and notifies the SDK's key-change listeners.
 * remoteOpen runs on TaskExecutor and sends the lock MAC and an open token. Any exception,
 * including a network, parse or null-result failure, is logged and reported as code -1 with the
 * exception's message.
 */
package app.lock.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dorsario.lock.library.domain.ApiResult;
import util.GsonHolder;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import app.keystore.KeyDatabase;
import logging.ErrorLogger;
import com.google.gson.reflect.TypeToken;
import auth.AuthCache;
import executor.TaskExecutor;
import network.ApiRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockKeyManager {

    /**
     * Bound to the main looper, so every callback and listener notification runs on the UI thread
     * whichever thread did the request.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void fetchKeys(final Context context, final ResultCallback<ArrayList<VillageBean>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = "/v0/Lock/GetLockList";
                    ApiRequest request = new ApiRequest(apiPath, false);

                    Map<String, String> requestData = new HashMap<>();
                    requestData.put("AppKey", AuthCache.getAppKey(context));
                    requestData.put("AccessToken", AuthCache.getAccessToken(context));

                    String response = request.send(context, requestData);
                    if (TerminusSDK.getInstance(context).DEBUG_LOG()) {
                        Log.d("FetchKeysManager", "fetchKeys: " + response);
                    }
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // VillageBean items instead of untyped maps.
                    Type returnType = new TypeToken<ApiResult<ArrayList<VillageBean>>>() {
                    }.getType();
                    final ApiResult<ArrayList<VillageBean>> result = GsonHolder.getGson().fromJson(response, returnType);
                    // The database is written on the worker thread before success is posted, so
                    // code reacting to the callback already sees the new villages.
                    if (result.isSuccess()) {
                        //更新到本地数据库
                        KeyDatabase.getInstance(context).saveVillages(result.data);

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(result.data);
                                }
                                // Listeners are notified even when callback is null, right after
                                // the caller's callback on the same main-thread pass.
                                notifyKeysChanged(context, result.data);
                            }
                        });

                    } else if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(result.errorCode, result.message);
                            }
                        });
                    }

                } catch (final Exception e) {
                    ErrorLogger.log(e);
                    // With a null callback, a failure leaves only the ErrorLogger entry.
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(-1, e.getMessage());
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * A null listener list is skipped. Otherwise every registered listener gets the same list
     * instance, in list order.
     */
    private static void notifyKeysChanged(Context context, ArrayList<VillageBean> list) {
        List<UserKeysChangedListener> listeners = TerminusSDK.getInstance(context).getKeysChangedListeners();
        if (listeners == null) {
            return;
        }
        for (UserKeysChangedListener listener : listeners) {
            listener.onChanged(list);
        }
    }

    public static void remoteOpen(final Context context, @NonNull final KeyBean keyBean, final int openToken, final ResultCallback<String> callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = "/v0/Lock/RemoteOpen";
                    ApiRequest request = new ApiRequest(apiPath, false);

                    Map<String, String> requestData = new HashMap<>();
                    requestData.put("AppKey", AuthCache.getAppKey(context));
                    // The MAC is sent without colons, e.g. "AA:BB:CC:DD:EE:FF" becomes
                    // "AABBCCDDEEFF". A null mac throws inside the try and is reported as -1.
                    requestData.put("MacAddress", keyBean.mac.replace(":", ""));
                    requestData.put("AccessToken", AuthCache.getAccessToken(context));
                    // The int token is sent as its decimal text, e.g. 42 becomes "42".
                    requestData.put("opentoken", openToken + "");

                    String response = request.send(context, requestData);

                    Type returnType = new TypeToken<ApiResult<String>>() {
                    }.getType();
                    final ApiResult<String> result = GsonHolder.getGson().fromJson(response, returnType);
                    if (result.isSuccess()) {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Success hands back the server's message text, not the data
                                    // field.
                                    callback.onSuccess(result.message);
                                }
                            });
                        }
                    } else if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(result.errorCode, result.message);
                            }
                        });
                    }

                } catch (final Exception e) {
                    ErrorLogger.log(e);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(-1, e.getMessage());
                            }
                        });
                    }
                }
            }
        }, callback);
    }
}
