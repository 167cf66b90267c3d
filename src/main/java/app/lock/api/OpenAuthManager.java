/*
 * Wraps the "open" authorization endpoints: listing the user's authorizations, sending remote
 * control commands, getting one-time passwords, and granting second authorizations. Each method
 * builds a string map holding AccessToken plus its own fields and runs on TaskExecutor. It then
 * parses the reply into an ApiResult with a Gson TypeToken and posts the outcome to the main
 * thread. Exceptions are reported as -1 with the fixed text "Error !". The exception detail goes
 * only to ErrorLogger. Only fetchAuthList changes local state: it replaces the stored open keys
 * and notifies the TerminusOpenSDK key-change listeners.
 */
package app.lock.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.dorsario.lock.library.domain.ApiResult;
import util.GsonHolder;
import com.dorsario.lock.sdk.TerminusOpenSDK;
import com.dorsario.lock.sdk.TslConstants;
import com.dorsario.lock.sdk.UserKeysChangedListener;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.key.bean.TslOneTimeAuthorizeResponse;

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

public class OpenAuthManager {

    /**
     * Main-looper handler shared by all methods here, so callbacks always run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Sends only AccessToken. On success the local open-key store is rebuilt before the caller
     * hears about it.
     */
    public static void fetchAuthList(final Context context, final ResultCallback<ArrayList<TerminusOpenAuthBean>> callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = "/OpenApi/Authorization/GetUserAuth";
                    ApiRequest request = new ApiRequest(apiPath, true);

                    Map<String, String> requestData = new HashMap<>();
                    requestData.put("AccessToken", AuthCache.getAccessToken(context));

                    String response = request.send(context, requestData);
                    Type returnType = new TypeToken<ApiResult<ArrayList<TerminusOpenAuthBean>>>() {
                    }.getType();
                    final ApiResult<ArrayList<TerminusOpenAuthBean>> result = GsonHolder.getGson().fromJson(response, returnType);
                    if (result.isSuccess()) {
                        // Clearing first and then replacing leaves the store holding only this
                        // reply's list. Both steps run on the worker thread before success is
                        // posted.
                        KeyDatabase.getInstance(context).clearOpenKeys();
                        KeyDatabase.getInstance(context).replaceOpenKeys(result.data);

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(result.data);
                                }
                                // Runs even with a null callback, right after the callback within
                                // the same main-thread task.
                                notifyAuthChanged(context, result.data);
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

                } catch (Exception e) {
                    ErrorLogger.log(e);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The caller gets only this fixed text. The real exception is
                                // logged one step earlier.
                                callback.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callback);
    }

    /**
     * Reads the listener list from TerminusOpenSDK, not TerminusSDK. A null list means nobody is
     * told.
     */
    private static void notifyAuthChanged(Context context, ArrayList<TerminusOpenAuthBean> list) {
        List<UserKeysChangedListener> listeners = TerminusOpenSDK.getInstance(context).getKeysChangedListeners();
        if (listeners == null) {
            return;
        }
        for (UserKeysChangedListener listener : listeners) {
            listener.onChanged(list);
        }
    }

    /**
     * authBean must carry authInfo and deviceInfo. A missing one throws inside the try and reaches
     * the callback as -1 "Error !".
     */
    public static void sendRemoteCommand(final Context context, @NonNull final TerminusOpenAuthBean authBean, final TslConstants.RemoteControlCmd cmd, final String data, final int openToken, final ResultCallback<Integer> callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = "/OpenApi/Control/Remote";
                    ApiRequest request = new ApiRequest(apiPath, true);

                    Map<String, String> requestData = new HashMap<>();
                    requestData.put("AuthId", authBean.authInfo.authId);
                    // CMD_OPEN_REMOTE sends Cmd "1" with no Data. CMD_PASSTHROUGH sends "0" and
                    // CMD_OTHER sends "2", both with Data. A constant not listed adds no Cmd. A
                    // null cmd throws and is reported as -1.
                    switch (cmd) {
                        case CMD_OPEN_REMOTE:
                            requestData.put("Cmd", "1");
                            break;
                        case CMD_PASSTHROUGH:
                            requestData.put("Cmd", "0");
                            requestData.put("Data", data);
                            break;
                        case CMD_OTHER:
                            requestData.put("Cmd", "2");
                            requestData.put("Data", data);
                            break;
                    }
                    // The MAC is sent as stored, colons included, unlike
                    // LockKeyManager.remoteOpen, which strips them.
                    requestData.put("Mac", authBean.deviceInfo.mac);
                    requestData.put("AccessToken", AuthCache.getAccessToken(context));
                    // The int token goes as decimal text, e.g. 7 becomes "7".
                    requestData.put("OpenToken", openToken + "");

                    String response = request.send(context, requestData);
                    Type returnType = new TypeToken<ApiResult<String>>() {
                    }.getType();
                    final ApiResult<String> result = GsonHolder.getGson().fromJson(response, returnType);
                    if (result.isSuccess()) {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Success delivers the server's numeric errorCode, not the
                                    // data or message.
                                    callback.onSuccess(result.errorCode);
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
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callback);
    }

    public static void fetchOncePassword(final Context context, final TerminusOpenAuthBean authBean, final ResultCallback<TslOneTimeAuthorizeResponse> callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = "/OpenApi/Authorization/OncePassword";
                    ApiRequest request = new ApiRequest(apiPath, true);

                    Map<String, String> requestData = new HashMap<>();
                    requestData.put("DeviceId", authBean.deviceInfo.deviceId);
                    requestData.put("Mac", authBean.deviceInfo.mac);
                    requestData.put("AccessToken", AuthCache.getAccessToken(context));

                    String response = request.send(context, requestData);
                    Type returnType = new TypeToken<ApiResult<TslOneTimeAuthorizeResponse>>() {
                    }.getType();
                    final ApiResult<TslOneTimeAuthorizeResponse> result = GsonHolder.getGson().fromJson(response, returnType);
                    if (result.isSuccess()) {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Success delivers the parsed one-time authorization object
                                    // from the data field.
                                    callback.onSuccess(result.data);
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
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callback);
    }

    /**
     * Both bounds go as decimal text of the longs, e.g. 1700000000 becomes "1700000000". No check
     * here that startTime precedes endTime.
     */
    public static void authorizeSecondWithRange(final Context context, @NonNull final TerminusOpenAuthBean authBean, final String mobile, final long startTime, final long endTime, final ResultCallback<String> callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = "/OpenApi/Authorization/SecondAuth";
                    ApiRequest request = new ApiRequest(apiPath, true);

                    Map<String, String> requestData = new HashMap<>();
                    requestData.put("AuthId", authBean.authInfo.authId);
                    requestData.put("Mobile", mobile);
                    requestData.put("StartTime", startTime + "");
                    requestData.put("EndTime", endTime + "");
                    requestData.put("AccessToken", AuthCache.getAccessToken(context));

                    String response = request.send(context, requestData);
                    Type returnType = new TypeToken<ApiResult<String>>() {
                    }.getType();
                    final ApiResult<String> result = GsonHolder.getGson().fromJson(response, returnType);
                    if (result.isSuccess()) {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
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
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callback);
    }

    /**
     * Uses the same endpoint as authorizeSecondWithRange but sends no StartTime and the literal
     * EndTime "0".
     */
    public static void authorizeSecond(final Context context, @NonNull final TerminusOpenAuthBean authBean, @NonNull final String mobile, final ResultCallback<String> callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apiPath = "/OpenApi/Authorization/SecondAuth";
                    ApiRequest request = new ApiRequest(apiPath, true);

                    Map<String, String> requestData = new HashMap<>();
                    requestData.put("AuthId", authBean.authInfo.authId);
                    requestData.put("Mobile", mobile);
                    requestData.put("EndTime", "0");
                    requestData.put("AccessToken", AuthCache.getAccessToken(context));

                    String response = request.send(context, requestData);
                    Type returnType = new TypeToken<ApiResult<String>>() {
                    }.getType();
                    final ApiResult<String> result = GsonHolder.getGson().fromJson(response, returnType);
                    if (result.isSuccess()) {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // As in the ranged variant, success hands back the server's
                                    // message, not data.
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
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(-1, "Error !");
                            }
                        });
                    }
                }
            }
        }, callback);
    }
}
