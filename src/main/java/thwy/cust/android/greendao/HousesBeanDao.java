/*
 * Maps HousesBean objects to and from rows of the HOUSES_BEAN SQLite table for the greenDAO
 * framework, which calls these methods during inserts, updates and queries. Column positions are
 * fixed three times over and must agree: the Properties ordinals, the column order in createTable,
 * and the bind and read indexes. Writing goes through bindValues, where each parameter index is
 * the ordinal plus one. Reading goes through readEntity, where each cursor column is the ordinal
 * plus the caller's offset. The dbid value doubles as the SQLite row id, and updateKeyAfterInsert
 * writes the row id back into the bean.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;

import thwy.cust.android.bean.House.HousesBean;

/**
 * DAO for table "HOUSES_BEAN" (written like UserBeanDao: the primitive dbid is the _id key and is
 * always bound, other columns are nullable TEXT).
 */
public class HousesBeanDao extends AbstractDao<HousesBean, Long> {

    /**
     * Table name without quotes; createTable and dropTable spell the same name in double quotes.
     */
    public static final String TABLENAME = "HOUSES_BEAN";

    /**
     * Properties of entity HousesBean; the order matches createTable's columns.
     */
    public static class Properties {
        /**
         * Ordinal 0 with primary-key flag true; its type is the primitive long.class, so the key
         * never reads back as null, and an unset bean carries 0.
         */
        public final static Property dbid = new Property(0, long.class, "dbid", true, "_id");
        /**
         * Every other property is a nullable String, including flags and counts such as IsCust and
         * BindingCount, so any parsing of those values happens outside this class.
         */
        public final static Property CustID = new Property(1, String.class, "CustID", false, "CUST_ID");
        public final static Property RoomID = new Property(2, String.class, "RoomID", false, "ROOM_ID");
        public final static Property CommName = new Property(3, String.class, "CommName", false, "COMM_NAME");
        public final static Property CommID = new Property(4, String.class, "CommID", false, "COMM_ID");
        public final static Property BuildSNum = new Property(5, String.class, "BuildSNum", false, "BUILD_SNUM");
        public final static Property BuildName = new Property(6, String.class, "BuildName", false, "BUILD_NAME");
        public final static Property UnitSNum = new Property(7, String.class, "UnitSNum", false, "UNIT_SNUM");
        public final static Property RoomSign = new Property(8, String.class, "RoomSign", false, "ROOM_SIGN");
        public final static Property RoomName = new Property(9, String.class, "RoomName", false, "ROOM_NAME");
        public final static Property IsCust = new Property(10, String.class, "IsCust", false, "IS_CUST");
        public final static Property IsTenant = new Property(11, String.class, "IsTenant", false, "IS_TENANT");
        public final static Property IsHousehold = new Property(12, String.class, "IsHousehold", false, "IS_HOUSEHOLD");
        public final static Property CustName = new Property(13, String.class, "CustName", false, "CUST_NAME");
        public final static Property TenantName = new Property(14, String.class, "TenantName", false, "TENANT_NAME");
        public final static Property MemberName = new Property(15, String.class, "MemberName", false, "MEMBER_NAME");
        public final static Property RelationID = new Property(16, String.class, "RelationID", false, "RELATION_ID");
        public final static Property CommunityID = new Property(17, String.class, "CommunityID", false, "COMMUNITY_ID");
        public final static Property BindingCount = new Property(18, String.class, "BindingCount", false, "BINDING_COUNT");
        public final static Property CustMobile = new Property(19, String.class, "CustMobile", false, "CUST_MOBILE");
    }

    /**
     * Constructor that takes only the table configuration, with no session.
     */
    public HousesBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used when the DAO belongs to an AppDaoSession; the session is passed on to
     * AbstractDao unchanged.
     */
    public HousesBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls on an existing table do not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which makes it the SQLite rowid. Every other column
        // is TEXT with no constraint, so NULL is stored wherever bindValues skips a value.
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"CUST_ID\" TEXT," + // 1: CustID
                "\"ROOM_ID\" TEXT," + // 2: RoomID
                "\"COMM_NAME\" TEXT," + // 3: CommName
                "\"COMM_ID\" TEXT," + // 4: CommID
                "\"BUILD_SNUM\" TEXT," + // 5: BuildSNum
                "\"BUILD_NAME\" TEXT," + // 6: BuildName
                "\"UNIT_SNUM\" TEXT," + // 7: UnitSNum
                "\"ROOM_SIGN\" TEXT," + // 8: RoomSign
                "\"ROOM_NAME\" TEXT," + // 9: RoomName
                "\"IS_CUST\" TEXT," + // 10: IsCust
                "\"IS_TENANT\" TEXT," + // 11: IsTenant
                "\"IS_HOUSEHOLD\" TEXT," + // 12: IsHousehold
                "\"CUST_NAME\" TEXT," + // 13: CustName
                "\"TENANT_NAME\" TEXT," + // 14: TenantName
                "\"MEMBER_NAME\" TEXT," + // 15: MemberName
                "\"RELATION_ID\" TEXT," + // 16: RelationID
                "\"COMMUNITY_ID\" TEXT," + // 17: CommunityID
                "\"BINDING_COUNT\" TEXT," + // 18: BindingCount
                "\"CUST_MOBILE\" TEXT);"); // 19: CustMobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "HOUSES_BEAN"; with false the
        // statement fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HousesBean entity) {
        // Clearing first matters because a statement can be reused. Any parameter that the null
        // checks below skip must read as NULL and must not keep the previous entity's value.
        stmt.clearBindings();
        // dbid is always bound, so the row takes the entity's own value as _id (loadByRowId).
        stmt.bindLong(1, entity.getDbid());
        // Parameter indexes are 1-based, equal to the property ordinal plus one. For example,
        // CustID has ordinal 1 and binds to parameter 2, and CustMobile has ordinal 19 and binds
        // to parameter 20.
        String CustID = entity.getCustID();
        if (CustID != null) {
            stmt.bindString(2, CustID);
        }
        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(3, RoomID);
        }
        // CommName is read through commNameOf rather than through the getter, so this column
        // stores the bean's field itself.
        String CommName = commNameOf(entity);
        if (CommName != null) {
            stmt.bindString(4, CommName);
        }
        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(5, CommID);
        }
        String BuildSNum = entity.getBuildSNum();
        if (BuildSNum != null) {
            stmt.bindString(6, BuildSNum);
        }
        String BuildName = entity.getBuildName();
        if (BuildName != null) {
            stmt.bindString(7, BuildName);
        }
        String UnitSNum = entity.getUnitSNum();
        if (UnitSNum != null) {
            stmt.bindString(8, UnitSNum);
        }
        String RoomSign = entity.getRoomSign();
        if (RoomSign != null) {
            stmt.bindString(9, RoomSign);
        }
        String RoomName = entity.getRoomName();
        if (RoomName != null) {
            stmt.bindString(10, RoomName);
        }
        String IsCust = entity.getIsCust();
        if (IsCust != null) {
            stmt.bindString(11, IsCust);
        }
        String IsTenant = entity.getIsTenant();
        if (IsTenant != null) {
            stmt.bindString(12, IsTenant);
        }
        String IsHousehold = entity.getIsHousehold();
        if (IsHousehold != null) {
            stmt.bindString(13, IsHousehold);
        }
        String CustName = entity.getCustName();
        if (CustName != null) {
            stmt.bindString(14, CustName);
        }
        String TenantName = entity.getTenantName();
        if (TenantName != null) {
            stmt.bindString(15, TenantName);
        }
        String MemberName = entity.getMemberName();
        if (MemberName != null) {
            stmt.bindString(16, MemberName);
        }
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(17, RelationID);
        }
        String CommunityID = entity.getCommunityID();
        if (CommunityID != null) {
            stmt.bindString(18, CommunityID);
        }
        String BindingCount = entity.getBindingCount();
        if (BindingCount != null) {
            stmt.bindString(19, BindingCount);
        }
        String CustMobile = entity.getCustMobile();
        if (CustMobile != null) {
            // This is the last of the 20 parameters. A null field is simply not bound, and after
            // clearBindings it inserts as NULL.
            stmt.bindString(20, CustMobile);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HousesBean entity) {
        // This overload does the same work as the DatabaseStatement version above against the raw
        // Android statement. Both must keep the same index-to-column order and the same commNameOf
        // call.
        stmt.clearBindings();
        // dbid is always bound, so the row takes the entity's own value as _id (loadByRowId).
        stmt.bindLong(1, entity.getDbid());
        String CustID = entity.getCustID();
        if (CustID != null) {
            stmt.bindString(2, CustID);
        }
        String RoomID = entity.getRoomID();
        if (RoomID != null) {
            stmt.bindString(3, RoomID);
        }
        // This uses the same reflective read as the other overload, so both write paths store an
        // identical CommName.
        String CommName = commNameOf(entity);
        if (CommName != null) {
            stmt.bindString(4, CommName);
        }
        String CommID = entity.getCommID();
        if (CommID != null) {
            stmt.bindString(5, CommID);
        }
        String BuildSNum = entity.getBuildSNum();
        if (BuildSNum != null) {
            stmt.bindString(6, BuildSNum);
        }
        String BuildName = entity.getBuildName();
        if (BuildName != null) {
            stmt.bindString(7, BuildName);
        }
        String UnitSNum = entity.getUnitSNum();
        if (UnitSNum != null) {
            stmt.bindString(8, UnitSNum);
        }
        String RoomSign = entity.getRoomSign();
        if (RoomSign != null) {
            stmt.bindString(9, RoomSign);
        }
        String RoomName = entity.getRoomName();
        if (RoomName != null) {
            stmt.bindString(10, RoomName);
        }
        String IsCust = entity.getIsCust();
        if (IsCust != null) {
            stmt.bindString(11, IsCust);
        }
        String IsTenant = entity.getIsTenant();
        if (IsTenant != null) {
            stmt.bindString(12, IsTenant);
        }
        String IsHousehold = entity.getIsHousehold();
        if (IsHousehold != null) {
            stmt.bindString(13, IsHousehold);
        }
        String CustName = entity.getCustName();
        if (CustName != null) {
            stmt.bindString(14, CustName);
        }
        String TenantName = entity.getTenantName();
        if (TenantName != null) {
            stmt.bindString(15, TenantName);
        }
        String MemberName = entity.getMemberName();
        if (MemberName != null) {
            stmt.bindString(16, MemberName);
        }
        String RelationID = entity.getRelationID();
        if (RelationID != null) {
            stmt.bindString(17, RelationID);
        }
        String CommunityID = entity.getCommunityID();
        if (CommunityID != null) {
            stmt.bindString(18, CommunityID);
        }
        String BindingCount = entity.getBindingCount();
        if (BindingCount != null) {
            stmt.bindString(19, BindingCount);
        }
        String CustMobile = entity.getCustMobile();
        if (CustMobile != null) {
            // This is the closing column for this overload. Adding a column means adding its bind
            // here, in the other overload, in createTable and in both readEntity methods.
            stmt.bindString(20, CustMobile);
        }
    }

    /**
     * The stored CommName field itself: the bean's getCommName() answers another name in some
     * builds, which must not be written over the community name.
     */
    private static String commNameOf(HousesBean entity) {
        // The read looks up the declared field by its exact name "CommName" on HousesBean itself.
        // Fields inherited from a superclass are not found this way.
        try {
            Field f = HousesBean.class.getDeclaredField("CommName");
            // Needed because the field may be private; without this call, get would throw
            // IllegalAccessException and the code would fall back to the getter.
            f.setAccessible(true);
            return (String) f.get(entity);
        } catch (ReflectiveOperationException e) {
            // Reached when the field is missing or cannot be read. Both cases are subclasses of
            // ReflectiveOperationException, and the getter's value is used instead.
            return entity.getCommName();
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. For example, with offset 0 it is the first column, _id.
        // Because the column is NOT NULL, getLong always sees a real value.
        return cursor.getLong(offset + 0);
    }

    @Override
    public HousesBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the property ordinals. A cursor that starts this table
        // at a nonzero offset, such as 20 in a joined query, yields CommName from column 23.
        HousesBean entity = new HousesBean( //
            cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CustID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RoomID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CommName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // CommID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BuildSNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BuildName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // UnitSNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RoomSign
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RoomName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IsCust
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // IsTenant
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // IsHousehold
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // CustName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // TenantName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // MemberName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // RelationID
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // CommunityID
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // BindingCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // CustMobile
        );
        // The bean is returned fresh. The other readEntity overload refills an existing instance
        // instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HousesBean entity, int offset) {
        // This refills every field of the given instance, overwriting values of the same bean. A
        // NULL column sets the field to null and does not leave it unchanged.
        entity.setDbid(cursor.getLong(offset + 0));
        entity.setCustID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The setter receives the stored column value here, while writing uses commNameOf. If the
        // setter behaves like a getter that answers another name, the round trip may not be
        // symmetric.
        entity.setCommName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuildSNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBuildName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnitSNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoomSign(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRoomName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsCust(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsTenant(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsHousehold(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCustName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTenantName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMemberName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRelationID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCommunityID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBindingCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCustMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(HousesBean entity, long rowId) {
        // Because _id is the rowid alias and dbid is bound explicitly, rowId normally equals the
        // dbid already set. For example, inserting dbid 7 returns rowId 7, and the entity keeps 7.
        entity.setDbid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HousesBean entity) {
        // A null entity gives a null key. Any other entity gives its boxed dbid, which is 0 for a
        // bean whose id was never set.
        if (entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HousesBean entity) {
        // This throws for every entity. With a primitive long key there is no null state to test,
        // so callers must not depend on this method.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows from an entity, using getKey to find
        // the row.
        return true;
    }

}
