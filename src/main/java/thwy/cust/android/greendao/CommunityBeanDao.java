/*
 * Maps CommunityBean to the COMMUNITY_BEAN SQLite table for greenDAO. createTable and dropTable
 * manage the schema, and the two bindValues overloads write an entity into an insert or update
 * statement. The two readEntity methods build or refill an entity from a cursor row starting at
 * offset. The column order is fixed in four places that must stay in step: the Properties
 * ordinals, createTable, the bind indices and the read offsets. Bind index = ordinal + 1, because
 * statement parameters start at 1 while cursor columns start at offset.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.Select.CommunityBean;

/**
 * DAO for table "COMMUNITY_BEAN" (written like UserBeanDao: the primitive dbid is the _id key and is
 * always bound, other columns are nullable TEXT).
 */
public class CommunityBeanDao extends AbstractDao<CommunityBean, Long> {

    /**
     * The table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "COMMUNITY_BEAN";

    /**
     * Properties of entity CommunityBean; the order matches createTable's columns.
     */
    public static class Properties {
        /**
         * greenDAO's Property takes (ordinal, type, name, is primary key, column name). Only dbid
         * is the key, stored in _id, and each ordinal equals the column's position in createTable
         * and its cursor offset.
         */
        public final static Property dbid = new Property(0, long.class, "dbid", true, "_id");
        public final static Property Id = new Property(1, String.class, "Id", false, "ID");
        public final static Property Province = new Property(2, String.class, "Province", false, "PROVINCE");
        public final static Property Area = new Property(3, String.class, "Area", false, "AREA");
        public final static Property City = new Property(4, String.class, "City", false, "CITY");
        public final static Property CorpID = new Property(5, String.class, "CorpID", false, "CORP_ID");
        public final static Property CommID = new Property(6, String.class, "CommID", false, "COMM_ID");
        public final static Property CorpName = new Property(7, String.class, "CorpName", false, "CORP_NAME");
        public final static Property CommName = new Property(8, String.class, "CommName", false, "COMM_NAME");
        public final static Property ModuleRights = new Property(9, String.class, "ModuleRights", false, "MODULE_RIGHTS");
        public final static Property Tel = new Property(10, String.class, "Tel", false, "TEL");
        public final static Property ServiceTel = new Property(11, String.class, "ServiceTel", false, "SERVICE_TEL");
    }

    public CommunityBeanDao(DaoConfig config) {
        super(config);
    }

    public CommunityBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table. Without it, SQLite
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMUNITY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"ID\" TEXT," + // 1: Id
                "\"PROVINCE\" TEXT," + // 2: Province
                "\"AREA\" TEXT," + // 3: Area
                "\"CITY\" TEXT," + // 4: City
                "\"CORP_ID\" TEXT," + // 5: CorpID
                "\"COMM_ID\" TEXT," + // 6: CommID
                "\"CORP_NAME\" TEXT," + // 7: CorpName
                "\"COMM_NAME\" TEXT," + // 8: CommName
                "\"MODULE_RIGHTS\" TEXT," + // 9: ModuleRights
                "\"TEL\" TEXT," + // 10: Tel
                "\"SERVICE_TEL\" TEXT);"); // 11: ServiceTel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does nothing. Without it, SQLite fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMUNITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommunityBean entity) {
        // Null strings are skipped rather than bound, so clearing first makes them NULL. Otherwise
        // a reused statement would keep the previous entity's value.
        stmt.clearBindings();
        // dbid is always bound, so the row takes the entity's own value as _id (loadByRowId).
        stmt.bindLong(1, entity.getDbid());
        String Id = entity.getId();
        if (Id != null) {
            // Parameter 2 is column ID (ordinal 1), and each following string is bound one index
            // above its ordinal, up to 12 for SERVICE_TEL.
            stmt.bindString(2, Id);
        }
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(3, Province);
        }
        String Area = entity.getArea();
        if (Area != null) {
            stmt.bindString(4, Area);
        }
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(5, City);
        }
        String CorpID = entity.getCorpID();
        if (CorpID != null) {
            stmt.bindString(6, CorpID);
        }
        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(7, CommID);
        }
        String CorpName = entity.getCorpName();
        if (CorpName != null) {
            stmt.bindString(8, CorpName);
        }
        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(9, CommName);
        }
        String ModuleRights = entity.getModuleRights();
        if (ModuleRights != null) {
            stmt.bindString(10, ModuleRights);
        }
        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(11, Tel);
        }
        String ServiceTel = entity.getServiceTel();
        if (ServiceTel != null) {
            stmt.bindString(12, ServiceTel);
        }
    }

    /**
     * The same binding for the SQLiteStatement form. The two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommunityBean entity) {
        stmt.clearBindings();
        // dbid is always bound, so the row takes the entity's own value as _id (loadByRowId).
        stmt.bindLong(1, entity.getDbid());
        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }
        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(3, Province);
        }
        String Area = entity.getArea();
        if (Area != null) {
            stmt.bindString(4, Area);
        }
        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(5, City);
        }
        String CorpID = entity.getCorpID();
        if (CorpID != null) {
            stmt.bindString(6, CorpID);
        }
        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(7, CommID);
        }
        String CorpName = entity.getCorpName();
        if (CorpName != null) {
            stmt.bindString(8, CorpName);
        }
        String CommName = entity.getCommName();
        if (CommName != null) {
            stmt.bindString(9, CommName);
        }
        String ModuleRights = entity.getModuleRights();
        if (ModuleRights != null) {
            stmt.bindString(10, ModuleRights);
        }
        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(11, Tel);
        }
        String ServiceTel = entity.getServiceTel();
        if (ServiceTel != null) {
            stmt.bindString(12, ServiceTel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the row's offset. It is declared NOT NULL, so getLong never
        // meets a NULL here.
        return cursor.getLong(offset + 0);
    }

    @Override
    public CommunityBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Each TEXT column is checked with isNull,
        // so a NULL column becomes a null field.
        CommunityBean entity = new CommunityBean( //
            cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Province
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Area
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // City
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CorpID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CommID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CorpName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CommName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ModuleRights
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Tel
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // ServiceTel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommunityBean entity, int offset) {
        // Refills an existing instance with the same column-to-field mapping as the constructor
        // path above.
        entity.setDbid(cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvince(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArea(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCorpID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCorpName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCommName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModuleRights(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setServiceTel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(CommunityBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so equals SQLite's rowid. Writing rowId back keeps the
        // entity's dbid the same as the stored key.
        entity.setDbid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommunityBean entity) {
        // A null entity gives a null key. Otherwise the primitive dbid is boxed.
        if (entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommunityBean entity) {
        // dbid is a primitive long and can never be null, so there is no key-presence check; any
        // call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write into the entity, for example setting the key through
        // updateKeyAfterInsert.
        return true;
    }

}
