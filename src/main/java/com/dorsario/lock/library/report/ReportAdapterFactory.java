/*
 * Builds a ReportAdapter for one report type; ReportManager keys these factories by report class.
 */
package com.dorsario.lock.library.report;

import android.os.Parcelable;

public interface ReportAdapterFactory<T extends Parcelable> {
    ReportAdapter<T> createAdapter();
}
