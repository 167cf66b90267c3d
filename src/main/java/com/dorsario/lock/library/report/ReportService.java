/*
 * Runs report work from ReportManager on the worker thread of an IntentService, which handles
 * intents one at a time. A REPORT intent stores and uploads one Parcelable item. A RESUME_REPORT
 * intent runs resumeReport once for each registered report class, each with a new adapter.
 */
package com.dorsario.lock.library.report;

import android.app.IntentService;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.Map;

public class ReportService extends IntentService {

    public ReportService() {
        super("ReportService");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onHandleIntent(Intent intent) {
        ReportManager reportManager = ReportManager.getInstance(this);
        if ("com.dorsario.lock.library.action.REPORT".equals(intent.getAction())) {
            // The item's runtime class picks the adapter, so its factory must be registered
            // beforehand.
            final Parcelable data = intent.getParcelableExtra("extra.data");
            reportManager.report(data);
        }

        if ("com.dorsario.lock.library.action.RESUME_REPORT".equals(intent.getAction())) {
            // Walks every registered class, giving each a fresh adapter from its factory.
            for (Iterator iterator = reportManager.factories.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ReportAdapterFactory factory = (ReportAdapterFactory) entry.getValue();
                reportManager.resumeReport((Class) entry.getKey(), factory.createAdapter());
            }
        }

    }

}
