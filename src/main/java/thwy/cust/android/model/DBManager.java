/*
 * Keeps one database access point for the whole process. The first getInstance call builds a
 * DBManager, which opens the thwy_cust_db database through an open helper, wraps the readable
 * database in a DaoMaster and creates a single AppDaoSession. Later calls return that same
 * instance, and newSession hands back that one session rather than a fresh one.
 */
package thwy.cust.android.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import thwy.cust.android.greendao.AppDaoSession;
import thwy.cust.android.greendao.DaoMaster;

public class DBManager {
    private static final String dbName = "thwy_cust_db";
    private DaoMaster.DropAllOpenHelper openHelper;
    private Context context;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile DBManager mInstance;
    private AppDaoSession mDaoSession;
    private DaoMaster mDaoMaster;

    private DBManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DropAllOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(getReadableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    public static DBManager getInstance(Context context) {
        // Only the first call's context is kept; later calls ignore their argument.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DropAllOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DropAllOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    public AppDaoSession newSession() {
        return mDaoSession;
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

}
