/*
 * Keeps a log of key results in the key_report table: insert adds a row, the query methods read
 * all or the latest rows into DBKeyLogBean lists, and deleteBeans removes given rows by id in one
 * transaction. Database errors are logged through ErrorLogger rather than thrown, so a failed read
 * yields an empty or partial list.
 */
package app.keydb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.domain.DBKeyLogBean;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class KeyReportDb {
    private static volatile KeyReportDb instance;
    private SQLiteDatabase database;

    private KeyReportDb(Context context) {
        this.database = new TerminusKeysDbHelper(context).getWritableDatabase();
    }

    public static KeyReportDb getInstance(Context context) {
        if (instance == null) {
            // Locks on CommonKeysDb.class, the same monitor CommonKeysDb.getInstance uses; only
            // the first caller's Context is used.
            synchronized (CommonKeysDb.class) {
                if (instance == null) {
                    instance = new KeyReportDb(context);
                }
            }
        }
        return instance;
    }

    private ContentValues toValues(DBKeyLogBean bean) {
        // r_id is left out so SQLite assigns the next autoincrement value.
        ContentValues values = new ContentValues();
        values.put("create_time", Long.valueOf(bean.time));
        values.put("result_id", Integer.valueOf(bean.state));
        values.put("r_data", bean.message);
        return values;
    }

    public void insert(DBKeyLogBean dbKeyLogBean) {
        ContentValues values = toValues(dbKeyLogBean);
        try {
            this.database.insert("key_report", null, values);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public ArrayList<DBKeyLogBean> queryLatest(int count) {
        // Newest rows come first because r_id grows with each insert; a count of zero returns an
        // empty list.
        return query("SELECT * FROM key_report ORDER BY r_id DESC LIMIT " + count);
    }

    public ArrayList<DBKeyLogBean> queryByCreateTime() {
        return query("select * from key_report order by create_time asc");
    }

    public ArrayList<DBKeyLogBean> queryByResultId() {
        return query("select * from key_report order by result_id desc");
    }

    private ArrayList<DBKeyLogBean> query(String sql) {
        ArrayList<DBKeyLogBean> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, null);
            // If reading fails midway, the beans read so far stay in the returned list.
            while (cursor.moveToNext()) {
                arrayList.add(readBean(cursor));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    private DBKeyLogBean readBean(Cursor cursor) {
        DBKeyLogBean bean = new DBKeyLogBean();
        // getColumnIndex returns -1 for a missing column, which makes the getter throw and ends
        // the query with the rows read before it.
        bean.id = cursor.getInt(cursor.getColumnIndex("r_id"));
        bean.time = cursor.getLong(cursor.getColumnIndex("create_time"));
        bean.state = cursor.getInt(cursor.getColumnIndex("result_id"));
        bean.message = cursor.getString(cursor.getColumnIndex("r_data"));
        return bean;
    }

    /**
     * All deletes share one transaction, so an SQLiteException rolls every one back and is only
     * logged; null or empty input does nothing.
     */
    public synchronized void deleteBeans(List<DBKeyLogBean> beans) {
        if (beans != null) {
            if (beans.size() > 0) {
                try {
                    this.database.beginTransaction();
                    for (int i = 0; i < beans.size(); i++) {
                        deleteById(beans.get(i).id);
                    }
                    this.database.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    ErrorLogger.log(e);
                } finally {
                    this.database.endTransaction();
                }
            }
        }
    }

    private void deleteById(int key) {
        // The id is an int, so the concatenated statement holds only a number.
        String sql = "delete from key_report where r_id = " + key;
        this.database.execSQL(sql);
        if (AppConfig.DEBUG_LOG()) {
            Log.w("KeyReportDB", sql);
        }
    }
}
