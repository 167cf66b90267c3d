/*
 * Maps NotifyBean objects to rows of NOTIFY_BEAN: a nullable, SQLite-assigned integer key plus six
 * boolean flags stored as 0 or 1 integers. createTable and dropTable supply the schema DaoMaster
 * uses; greenDAO's AbstractDao calls bindValues to fill insert and update statements, readEntity
 * and readKey to turn cursor rows back into objects, and updateKeyAfterInsert to copy the new row
 * id into the entity. Column order in Properties, the CREATE statement, the bind indexes and the
 * cursor offsets must stay in step.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.NotifyBean;

/** 
 * DAO for table "NOTIFY_BEAN".
*/
public class NotifyBeanDao extends AbstractDao<NotifyBean, Long> {

    public static final String TABLENAME = "NOTIFY_BEAN";

    /**
     * Properties of entity NotifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based column positions; the same column is bound at ordinal plus one, so
         * MANAGER, ordinal 3, is bind index 4.
         */
        public final static Property dbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property News = new Property(1, boolean.class, "News", false, "NEWS");
        public final static Property Notify = new Property(2, boolean.class, "Notify", false, "NOTIFY");
        public final static Property Manager = new Property(3, boolean.class, "Manager", false, "MANAGER");
        public final static Property House = new Property(4, boolean.class, "House", false, "HOUSE");
        public final static Property Caller = new Property(5, boolean.class, "Caller", false, "CALLER");
        public final static Property Community = new Property(6, boolean.class, "Community", false, "COMMUNITY");
    }


    public NotifyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; the six flags are NOT NULL
        // because they come from primitive booleans.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"NEWS\" INTEGER NOT NULL ," + // 1: News
                "\"NOTIFY\" INTEGER NOT NULL ," + // 2: Notify
                "\"MANAGER\" INTEGER NOT NULL ," + // 3: Manager
                "\"HOUSE\" INTEGER NOT NULL ," + // 4: House
                "\"CALLER\" INTEGER NOT NULL ," + // 5: Caller
                "\"COMMUNITY\" INTEGER NOT NULL );"); // 6: Community
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyBean entity) {
        // Clearing first matters because a null dbId is skipped: a statement bound earlier would
        // otherwise keep the previous key.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        // Left unbound, index 1 is NULL, and SQLite then assigns the next row id on insert.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(2, entity.getNews() ? 1L: 0L);
        stmt.bindLong(3, entity.getNotify() ? 1L: 0L);
        stmt.bindLong(4, entity.getManager() ? 1L: 0L);
        stmt.bindLong(5, entity.getHouse() ? 1L: 0L);
        stmt.bindLong(6, entity.getCaller() ? 1L: 0L);
        stmt.bindLong(7, entity.getCommunity() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyBean entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getNews() ? 1L: 0L);
        stmt.bindLong(3, entity.getNotify() ? 1L: 0L);
        stmt.bindLong(4, entity.getManager() ? 1L: 0L);
        stmt.bindLong(5, entity.getHouse() ? 1L: 0L);
        stmt.bindLong(6, entity.getCaller() ? 1L: 0L);
        stmt.bindLong(7, entity.getCommunity() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL key reads as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotifyBean readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads as true, so a flag written as 1 comes back true and 0
        // comes back false.
        NotifyBean entity = new NotifyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.getShort(offset + 1) != 0, // News
            cursor.getShort(offset + 2) != 0, // Notify
            cursor.getShort(offset + 3) != 0, // Manager
            cursor.getShort(offset + 4) != 0, // House
            cursor.getShort(offset + 5) != 0, // Caller
            cursor.getShort(offset + 6) != 0 // Community
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotifyBean entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column layout as
        // the constructing readEntity.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNews(cursor.getShort(offset + 1) != 0);
        entity.setNotify(cursor.getShort(offset + 2) != 0);
        entity.setManager(cursor.getShort(offset + 3) != 0);
        entity.setHouse(cursor.getShort(offset + 4) != 0);
        entity.setCaller(cursor.getShort(offset + 5) != 0);
        entity.setCommunity(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotifyBean entity, long rowId) {
        // After an insert with a null key, this stores the SQLite-assigned row id in the entity so
        // later updates and deletes can address it.
        entity.setDbId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotifyBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifyBean entity) {
        // hasKey is false only while dbId is null.
        return entity.getDbId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
