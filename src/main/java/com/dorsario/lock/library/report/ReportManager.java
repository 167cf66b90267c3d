/*
 * Routes Parcelable reports to the storage-and-upload adapter registered for their class. send
 * hands a report to ReportService, which calls report on its worker thread to store the item and
 * upload a batch of pending rows. resumeReport decides from saved per-class timestamps and network
 * types how much to upload. Rows are deleted only after a successful upload, so anything that
 * fails stays for a later attempt.
 */
package com.dorsario.lock.library.report;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.dorsario.lock.library.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportManager<T extends Parcelable> {

    /**
     * Double-checked lazy singleton; the first caller's context is kept as its application
     * context, and later arguments are ignored.
     */
    public static ReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Hands the report to ReportService with the REPORT action, so storing and uploading run off
     * the caller's thread.
     */
    public void send(Parcelable report) {
        Intent reportIntent = new Intent(context, ReportService.class);
        reportIntent.setAction("com.dorsario.lock.library.action.REPORT");
        reportIntent.putExtra("extra.data", report);
        context.startService(reportIntent);
    }

    private final Context context;
    private static volatile ReportManager instance;
    private SharedPreferences preferences;

    /**
     * Keyed by the concrete report class; ReportService also iterates this map for RESUME_REPORT.
     */
    Map<Class<?>, ReportAdapterFactory<T>> factories = new HashMap<>();

    private ReportManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first factory registered for a class wins; later registrations for the same class are
     * ignored.
     */
    public void register(Class<T> clazz, ReportAdapterFactory<T> factory) {
        if (!factories.containsKey(clazz)) {
            factories.put(clazz, factory);
        }
    }

    ReportAdapter<T> getAdapter(Class<?> clazz) {
        ReportAdapterFactory<T> factory = factories.get(clazz);
        if (factory == null) {
            // Reporting a type with no registered factory fails with a RuntimeException.
            throw new RuntimeException("do you have register ReportAdapterFactory for " + clazz.getName());
        }
        return factory.createAdapter();
    }

    void report(Parcelable parcelable) {
        ReportAdapter<T> adapter = getAdapter(parcelable.getClass());
        adapter.add((T) parcelable);

        // Every new report also tries to flush pending rows, including the one just added.
        uploadPending(adapter);
    }

    void uploadPending(ReportAdapter<T> adapter) {
        // Nothing is uploaded while there is no network; the rows stay stored.
        int networkType = NetworkUtils.getNetworkType(context);
        // 0: no network available
        if (networkType == 0) return;

        // Sends at most 20 rows and deletes them only if the upload succeeds.
        List<T> list = adapter.loadBatch(20);
        if (list != null && list.size() > 0) {
            boolean success = adapter.upload(list);
            if (success) {
                adapter.delete(list);
            }
        }
    }


    void resumeReport(Class<?> adapterClass, ReportAdapter<T> adapter) {
        SharedPreferences preferences = getPreferences();

        int networkType = NetworkUtils.getNetworkType(context);
        // 0: no network available
        if (networkType == 0) return;
        // The keys are prefixed by class name, e.g. "<class>_timestamp", so each report type
        // tracks its own last sync; the defaults of 0 mean it has never synced.
        long timestamp = preferences.getLong(adapterClass.getName() + "_timestamp", 0);
        int lastNetworkType = preferences.getInt(adapterClass.getName() + "_network_type", 0);

        boolean needSync = adapter.needsSync(timestamp, lastNetworkType);

        List<T> allImport = null;

        // network type 1: wifi
        if (adapter.isFullSync()) {
            if (networkType != 1 && needSync == false) {
                allImport = adapter.loadAllWithLog();
            } else {
                allImport = adapter.loadAll();
            }
        } else if (needSync) {
            if (networkType == 1) {
                allImport = adapter.loadAll();
            } else {
                allImport = adapter.loadBatch(10);
            }
        }

        if (allImport != null && allImport.size() > 0) {
            boolean success = adapter.upload(allImport);
            if (success) {
                adapter.delete(allImport);
                // The time and network type are saved only after success, so the next needsSync
                // measures from the last successful upload.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(adapterClass.getName() + "_timestamp", System.currentTimeMillis());
                editor.putInt(adapterClass.getName() + "_network_type", networkType);
                editor.apply();
            }
        }

    }

    SharedPreferences getPreferences() {
        if (preferences == null) {
            // Loaded once and cached; callers use the same private "report_preference" file.
            preferences = context.getSharedPreferences("report_preference", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
