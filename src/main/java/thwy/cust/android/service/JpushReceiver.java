/*
 * Receives push broadcasts and branches on the intent action. Registration, connection and
 * rich-push callbacks are only logged. Custom messages and notification arrivals may set the
 * property-repair dot flag in AppPreferences, and notification arrivals and taps may open
 * MainActivity or PropertyActivity. In each branch that acts, Gson reads the EXTRA string into
 * JPushCommandBean and its command decides what happens, so the same command can act differently
 * depending on which action delivered it. bundleToString turns a bundle's extras into text for
 * logging.
 */
package thwy.cust.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.JPushCommandBean;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.property.PropertyActivity;
import thwy.cust.android.utils.CommonUtils;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // Gson yields null for a null or empty string, so the check below also covers a
            // message with no extras. A bean without a command does nothing.
            JPushCommandBean cbean = new Gson().fromJson(extras, JPushCommandBean.class);
            if (cbean != null && cbean.getCommand() != null) {
                String command = cbean.getCommand();
                // Both incident status commands only raise the repair dot flag; a custom message
                // never opens an activity, whatever its command.
                switch (command) {
                    case "INCIDENT_END":
                    case "INCIDENT_PROCESSING":   // 更新物业报修状态
                        AppPreferences.getInstance().setHasDotByPropertRepair(true);
                        break;
                    default:
                        break;
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt gives 0 when the id is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的额外内容: " + extras);
            try {
                // Parsed only to check validity, then discarded. Non-JSON extras throw
                // JSONException and jump to the catch, so that notification neither opens anything
                // nor sets the flag.
                new JSONObject(extras);
                JPushCommandBean cbean = new Gson().fromJson(extras, JPushCommandBean.class);
                // A missing or blank command opens MainActivity. NEW_TASK is required because a
                // receiver's context is not an activity, and CLEAR_TOP closes any activities
                // stacked above an existing MainActivity.
                if (cbean == null || CommonUtils.isBlank(cbean.getCommand())) {
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                } else {
                    // Only progress notifications stay quiet, setting the flag without opening
                    // anything; every other command opens MainActivity. For example, INCIDENT_END
                    // arriving as a notification takes the default and opens MainActivity, while
                    // the same command in a custom message only sets the flag.
                    switch (cbean.getCommand()) {
                        case "INCIDENT_PROGRESS_NOTIFY":             //进度通知，更新物业报修状态
                            AppPreferences.getInstance().setHasDotByPropertRepair(true);
                            break;
                        default:
                            Intent mainIntent = new Intent();
                            mainIntent.setClass(context, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(mainIntent);
                            break;
                    }
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            try {
                // Kept as a variable, unlike in the arrival branch, because NEWS_COMMUNITY reads
                // infoid from it.
                JSONObject jsonObject = new JSONObject(extras);
                JPushCommandBean cbean = new Gson().fromJson(extras, JPushCommandBean.class);
                if (cbean == null || CommonUtils.isBlank(cbean.getCommand())) {
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                } else {
                    // Only NEWS_COMMUNITY opens a screen; any other non-blank command leaves the
                    // tap with no effect.
                    switch (cbean.getCommand()) {
                        case "NEWS_COMMUNITY":            //推送小区新闻
                            Intent infoIntent = new Intent();
                            infoIntent.setClass(context, PropertyActivity.class);
                            infoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // getString throws JSONException when infoid is missing, so the catch
                            // logs it and PropertyActivity is not started.
                            infoIntent.putExtra("InfoID", jsonObject.getString("infoid"));
                            context.startActivity(infoIntent);
                            break;
                    }
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one line per key. The notification id and the connection flag are stored as int
        // and boolean, so they are read with their own typed getters rather than getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string is logged and adds no line.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key gets its own line under the EXTRA key, with
                    // optString turning the value into text; for example {"a":1} yields
                    // key:cn.jpush.android.EXTRA, value: [a - 1].
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON is reported to the crash reporter as a caught exception and
                    // logged, and the EXTRA key then adds nothing to the text.
                    CrashReport.postCatchedException(e);
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
