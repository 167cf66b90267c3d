/*
 * Runs an update check only from a BaseActivity, registering the version request through the
 * host's addRequest. A successful reply is parsed into an UpdateInfo, and its Version is compared
 * with the installed versionCode. A newer version opens a dialog whose confirm button hands the
 * Download URL to an outside viewer. The cancel button is added only when isMustUpdate is false.
 */
package thwy.cust.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import logging.ErrorLogger;
import thwy.cust.android.bean.UpdateInfo;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * Asks the server for the newest app version (VersionManage/GetCustUpdateInfo) and, when its
 * Version is above the installed version code, offers the download in a dialog (without a cancel
 * button when the update is required).
 */
public class UpdateChecker {

    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void check() {
        // Any other activity gets no check at all, since the API service and request tracking come
        // from BaseActivity.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity host = (BaseActivity) activity;
        ServiceRequests requests = host.getAppComponent().getApiService();
        host.addRequest(requests.getAppVersionInfo(), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, String data) {
                if (result) {
                    UpdateInfo info = parse(data);
                    // The comparison is strictly greater, so equal versions show nothing. For
                    // example, Version 12 against versionCode 11 shows the dialog.
                    if (info != null && info.Version > currentVersionCode()) {
                        showUpdate(info);
                    }
                }
            }
        });
    }

    private static UpdateInfo parse(String data) {
        if (CommonUtils.isBlank(data)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            String text = data.trim();
            // The reply may be a JSON array, of which only the first element is used, or a single
            // object; any other text yields null.
            if (text.startsWith("[")) {
                List<UpdateInfo> list = gson.fromJson(text, new TypeToken<List<UpdateInfo>>() {
                }.getType());
                return list == null || list.isEmpty() ? null : list.get(0);
            }
            if (text.startsWith("{")) {
                return gson.fromJson(text, UpdateInfo.class);
            }
        } catch (RuntimeException e) {
            // Malformed JSON makes Gson throw a runtime exception, which is logged and treated as
            // no update.
            ErrorLogger.log(e);
        }
        return null;
    }

    private int currentVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
            // No Version can exceed Integer.MAX_VALUE, so when the own package can't be found no
            // dialog ever appears.
            return Integer.MAX_VALUE;
        }
    }

    private void showUpdate(final UpdateInfo info) {
        // Skips the dialog when the activity is closing, since the reply can arrive after the
        // screen has been left.
        if (activity.isFinishing()) {
            return;
        }
        CustomDialogBuilder dialog = new CustomDialogBuilder(activity).builder().setDefaultStyle()
                .setTitle(info.Name).setMsg(info.Content)
                .setPositiveButton("确定", v -> download(info.Download));
        if (!info.isMustUpdate) {
            dialog.setNegativeButton("取消", null);
        }
        dialog.show();
    }

    private void download(String url) {
        if (CommonUtils.isBlank(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URL is opened by whichever app handles it; an exception, such as no handler, is
        // logged instead of crashing.
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
        }
    }
}
