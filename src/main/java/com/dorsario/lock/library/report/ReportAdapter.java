/*
 * Declares the store-and-upload steps for one kind of Parcelable report, which ReportManager
 * drives: queue a record, load pending ones, upload them, delete them once sent, and decide when
 * to resync.
 */
package com.dorsario.lock.library.report;

import android.os.Parcelable;

import java.util.List;

public interface ReportAdapter<T extends Parcelable> {

    void add(T data);

    List<T> loadBatch(int limit);

    List<T> loadAll();

    /**
     * 返回带有log日志的数据
     */
    List<T> loadAllWithLog();

    void delete(List<T> data);

    boolean upload(List<T> data);

    boolean needsSync(long timestamp, int networkType);

    /**
     * 是否全量同步
     */
    boolean isFullSync();


}
