/*
 * Stores lock-log beans in a local database and uploads them to a server endpoint. The factory's
 * constructor saves the context in a static field, and each adapter it creates reads that field to
 * open the database and to send requests. An upload batches the beans' messages into one request,
 * counts a non-negative ErrorCode as success, and rebroadcasts any returned Data object. The sync
 * rules always ask for a full sync and scale the resync interval by the last network type.
 */
package com.dorsario.lock.library.report;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import app.keydb.KeyReportDb;
import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.SdkPreferences;
import com.dorsario.lock.library.domain.DBKeyLogBean;
import network.ApiRequest;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportDbHandler implements ReportAdapterFactory<DBKeyLogBean>{

    public ReportDbHandler(Context context) {
        appContext = context;
    }

    /**
     * Static, so every adapter uses the context passed to the most recent ReportDbHandler
     * constructor.
     */
    private static Context appContext;

    @Override
    public ReportAdapter<DBKeyLogBean> createAdapter() {
        return new LockLogReportAdapter();
    }

    private static class LockLogReportAdapter implements ReportAdapter {

        private KeyReportDb dao;

        public LockLogReportAdapter() {
            // The database handle comes from KeyReportDb.getInstance with the shared context, so
            // the constructor must have run first.
            dao = KeyReportDb.getInstance(appContext);
        }

        /**
         * The raw interface takes any Parcelable, but the cast means only DBKeyLogBean is
         * accepted; any other type throws ClassCastException.
         */
        @Override
        public void add(Parcelable data) {
            addLog((DBKeyLogBean) data);
        }

        /**
         * 存到数据库
         */
        public void addLog(DBKeyLogBean dbKeyLogBean) {
            if (AppConfig.DEBUG_LOG()) {
                Log.i("LockLogReportAdapter", "begin add");
            }
            dao.insert(dbKeyLogBean);
        }


        @Override
        public List<DBKeyLogBean> loadBatch(int limit) {
            // Feeds ReportManager.uploadPending, which asks for up to 20 rows.
            return dao.queryLatest(limit);
        }

        @Override
        public List<DBKeyLogBean> loadAll() {
            return dao.queryByCreateTime();
        }

        @Override
        public List<DBKeyLogBean> loadAllWithLog() {
            List<DBKeyLogBean> loginBeanList = dao.queryByResultId();
            if (AppConfig.DEBUG_LOG()) {
                // A null result is logged as size 0 but still returned as null; callers check for
                // null before use.
                Log.i("LockLogReportAdapter", "loadAllImport size: " + (loginBeanList == null ? 0 : loginBeanList.size()) );
            }

            return loginBeanList;
        }

        @Override
        public void delete(List data) {
            if (AppConfig.DEBUG_LOG()) {
                Log.i("LockLogReportAdapter", "delete LoginBean size: " + data.size());
            }
            // ReportManager calls this only after a successful upload, so rows that failed to
            // upload stay queued.
            dao.deleteBeans(data);
        }

        @Override
        public boolean upload(List data) {
            // Stays false unless a non-empty response carries a non-negative ErrorCode; every
            // exception below also ends in false.
            boolean uploadSuccess = false;
            if (AppConfig.DEBUG_LOG()) {
                Log.i("LockLogReportAdapter", "begin upload lock log count: " + data.size());
            }
            try {
                ApplicationInfo appInfo = null;

                try {
                    appInfo = appContext.getPackageManager()
                            .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    ErrorLogger.log(e);
                }

                List<String> itemName = new ArrayList<>();
                // Every element must be a DBKeyLogBean, or the cast throws and the outer catch
                // returns false.
                for (DBKeyLogBean dbKeyLogBean:(List<DBKeyLogBean>) data) {
                    itemName.add(dbKeyLogBean.message);
                }
                // an application without any meta-data has a null bundle
                String productKey = appInfo.metaData != null
                        ? appInfo.metaData.getString("TERMINUS_PRODCUTKEY") : null;

                Map<String, String> args = new HashMap<>();
                args.put("SystemVersion", Build.VERSION.RELEASE);
                args.put("EquipmentModel", Build.MODEL);
                args.put("CountryCode", "86");
                // List.toString joins the messages, e.g. messages "a" and "b" become "[a, b]".
                args.put("Items", itemName.toString());
                // An empty or missing TERMINUS_PRODCUTKEY meta-data value falls back to "tsl".
                if (!TextUtils.isEmpty(productKey)) {
                    args.put("SDKSource", productKey);
                } else {
                    args.put("SDKSource", "tsl");
                }
                args.put("SDKVersion", "2.2.1");

                String phone = SdkPreferences.getUserPhone(appContext);
                // MobileNo is sent only when a phone number is stored in the preferences.
                if (!TextUtils.isEmpty(phone)) {
                    args.put("MobileNo", phone);
                }

                ApiRequest httpClient = new ApiRequest("/LockOpenLog/Upload", false);
                String resp = httpClient.send(appContext, args);
                // An empty response skips parsing and leaves the result false, so ReportManager
                // keeps the rows.
                if (!TextUtils.isEmpty(resp)) {
                    if (AppConfig.DEBUG_LOG()) {
                        Log.d("LockLogReportAdapter", "server response :" + resp);
                    }
                    JSONObject jsonObject = new JSONObject(resp);
                    // getInt throws JSONException when ErrorCode is missing, which the outer catch
                    // turns into false.
                    int ErrorCode = jsonObject.getInt("ErrorCode");

                    // Any value of 0 or more counts as success, e.g. 0 gives true and -1 gives
                    // false.
                    uploadSuccess = ErrorCode >= 0;

                    if (AppConfig.DEBUG_LOG()) {
                        if (uploadSuccess) {
                            Log.i("LockLogReportAdapter", "upload success size: " + data.size());
                        } else {
                            Log.i("LockLogReportAdapter", "upload lock log fail");
                        }
                    }

                    if (uploadSuccess) {
                        // optJSONObject yields null when Data is absent or not an object, and then
                        // no broadcast is sent.
                        JSONObject dataObj = jsonObject.optJSONObject("Data");
                        if (dataObj == null) {
                            if (AppConfig.DEBUG_LOG()) {
                                Log.d("LockLogReportAdapter", "no valid data, do not send broadcast");
                            }
                        }
                        else {
                            Intent it = new Intent("com.dorsario.lock.library.report.RESULT");
                            // The Data object is sent as a JSON string in the "data" extra of the
                            // RESULT broadcast.
                            it.putExtra("data", dataObj.toString());
                            appContext.sendBroadcast(it);
                        }
                    }
                }

            } catch (Exception e) {
                if (AppConfig.DEBUG_LOG()) {
                    Log.w("LockLogReportAdapter", "upload lock log fail", e);
                }
                uploadSuccess = false;
            }
            return uploadSuccess;
        }

        @Override
        public boolean needsSync(long timestamp, int networkType) {
            boolean needSync = false;
            long now = System.currentTimeMillis();
            // network type codes as returned by NetworkUtils.getNetworkType
            switch (networkType) {
                // Type 4 resyncs after 5 minutes (300000 ms), e.g. 6 minutes ago gives 360000 >
                // 300000, so true.
                case 4:
                    needSync = now - timestamp > 5 * 60 * 1000;
                    break;
                // Type 1 waits 10 minutes (600000 ms); the same 6-minute gap gives false here, and
                // any other type never asks for a sync.
                case 1:
                    needSync = now - timestamp > 10 * 60 * 1000;
                    break;
            }

            return needSync;
        }

        @Override
        public boolean isFullSync() {
            // Always true, so ReportManager.resumeReport always takes its full-sync branch for
            // this adapter.
            return true;
        }
    }

}
