/*
 * Maps UserBean objects to rows of USER_BEAN: a caller-supplied long key, eleven text columns and
 * an integer, with the CommunityBean field flattened to one text column by UserBean.CatConverter.
 * createTable and dropTable define the schema for DaoMaster; greenDAO's AbstractDao calls
 * bindValues to fill insert and update statements and readEntity or readKey to rebuild objects
 * from cursor rows. Required columns (the key, ID, MOBILE, NICK_NAME and SEX) are bound and read
 * without null checks, while optional ones are skipped when null and read back as null.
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
import thwy.cust.android.model.User.UserBean;

/** 
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long, so every entity carries a value; ordinal 0 maps to bind
         * index 1 and to cursor column offset + 0.
         */
        public final static Property dbid = new Property(0, long.class, "dbid", true, "_id");
        public final static Property Id = new Property(1, String.class, "Id", false, "ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Mobile = new Property(3, String.class, "Mobile", false, "MOBILE");
        public final static Property Email = new Property(4, String.class, "Email", false, "EMAIL");
        public final static Property QQ = new Property(5, String.class, "QQ", false, "QQ");
        public final static Property QQToken = new Property(6, String.class, "QQToken", false, "QQTOKEN");
        public final static Property WeChatToken = new Property(7, String.class, "WeChatToken", false, "WE_CHAT_TOKEN");
        public final static Property WeChatNum = new Property(8, String.class, "WeChatNum", false, "WE_CHAT_NUM");
        public final static Property NickName = new Property(9, String.class, "NickName", false, "NICK_NAME");
        public final static Property UserPic = new Property(10, String.class, "UserPic", false, "USER_PIC");
        public final static Property Sex = new Property(11, int.class, "Sex", false, "SEX");
        /**
         * COMMUNITY holds CatConverter's text form of the entity's CommunityBean, although the
         * Property is typed String for queries.
         */
        public final static Property Community = new Property(12, String.class, "Community", false, "COMMUNITY");
    }

    /**
     * One converter instance per DAO, used both when binding and when reading COMMUNITY; values
     * pass through it only when non-null.
     */
    private final UserBean.CatConverter catConverter = new UserBean.CatConverter();

    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No AUTOINCREMENT: since dbid is always bound, the row id comes from the entity, and a
        // plain insert of a dbid already in the table breaks the primary key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"ID\" TEXT NOT NULL ," + // 1: Id
                "\"NAME\" TEXT," + // 2: Name
                "\"MOBILE\" TEXT NOT NULL ," + // 3: Mobile
                "\"EMAIL\" TEXT," + // 4: Email
                "\"QQ\" TEXT," + // 5: QQ
                "\"QQTOKEN\" TEXT," + // 6: QQToken
                "\"WE_CHAT_TOKEN\" TEXT," + // 7: WeChatToken
                "\"WE_CHAT_NUM\" TEXT," + // 8: WeChatNum
                "\"NICK_NAME\" TEXT NOT NULL ," + // 9: NickName
                "\"USER_PIC\" TEXT," + // 10: UserPic
                "\"SEX\" INTEGER NOT NULL ," + // 11: Sex
                "\"COMMUNITY\" TEXT);"); // 12: Community
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing first keeps a skipped null field from carrying over a value bound to the same
        // statement earlier; those columns then store NULL.
        stmt.clearBindings();
        // Key and ID are bound unconditionally; the bind index is the Property ordinal plus one,
        // so ID, ordinal 1, is index 2.
        stmt.bindLong(1, entity.getDbid());
        stmt.bindString(2, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        // MOBILE is NOT NULL, so like ID and NICK_NAME it is bound without a null check.
        stmt.bindString(4, entity.getMobile());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }
 
        String QQ = entity.getQQ();
        if (QQ != null) {
            stmt.bindString(6, QQ);
        }
 
        String QQToken = entity.getQQToken();
        if (QQToken != null) {
            stmt.bindString(7, QQToken);
        }
 
        String WeChatToken = entity.getWeChatToken();
        if (WeChatToken != null) {
            stmt.bindString(8, WeChatToken);
        }
 
        String WeChatNum = entity.getWeChatNum();
        if (WeChatNum != null) {
            stmt.bindString(9, WeChatNum);
        }
        stmt.bindString(10, entity.getNickName());
 
        String UserPic = entity.getUserPic();
        if (UserPic != null) {
            stmt.bindString(11, UserPic);
        }
        // Sex is stored as a 64-bit integer and read back with getInt.
        stmt.bindLong(12, entity.getSex());
 
        // Only a non-null CommunityBean is converted; a null one leaves index 13 unbound, which
        // stores NULL.
        CommunityBean Community = entity.getCommunity();
        if (Community != null) {
            stmt.bindString(13, catConverter.convertToDatabaseValue(Community));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Mirrors the DatabaseStatement overload for the Android SQLiteStatement; any column
        // change must be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDbid());
        stmt.bindString(2, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        stmt.bindString(4, entity.getMobile());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }
 
        String QQ = entity.getQQ();
        if (QQ != null) {
            stmt.bindString(6, QQ);
        }
 
        String QQToken = entity.getQQToken();
        if (QQToken != null) {
            stmt.bindString(7, QQToken);
        }
 
        String WeChatToken = entity.getWeChatToken();
        if (WeChatToken != null) {
            stmt.bindString(8, WeChatToken);
        }
 
        String WeChatNum = entity.getWeChatNum();
        if (WeChatNum != null) {
            stmt.bindString(9, WeChatNum);
        }
        stmt.bindString(10, entity.getNickName());
 
        String UserPic = entity.getUserPic();
        if (UserPic != null) {
            stmt.bindString(11, UserPic);
        }
        stmt.bindLong(12, entity.getSex());
 
        CommunityBean Community = entity.getCommunity();
        if (Community != null) {
            stmt.bindString(13, catConverter.convertToDatabaseValue(Community));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With a NOT NULL key the column is read straight into a long with no null check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Optional columns are tested with isNull so they come back as null rather than as a
        // conversion of a missing value; with offset 0, Sex is column 11 and Community column 12.
        UserBean entity = new UserBean( //
            cursor.getLong(offset + 0), // dbid
            cursor.getString(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.getString(offset + 3), // Mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // QQ
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // QQToken
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // WeChatToken
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // WeChatNum
            cursor.getString(offset + 9), // NickName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UserPic
            cursor.getInt(offset + 11), // Sex
            cursor.isNull(offset + 12) ? null : catConverter.convertToEntityProperty(cursor.getString(offset + 12)) // Community
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refills an existing UserBean in place from the same column layout, including decoding
        // COMMUNITY through the converter.
        entity.setDbid(cursor.getLong(offset + 0));
        entity.setId(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQQ(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQQToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWeChatToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeChatNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNickName(cursor.getString(offset + 9));
        entity.setUserPic(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSex(cursor.getInt(offset + 11));
        // A NULL COMMUNITY becomes a null CommunityBean without calling the converter.
        entity.setCommunity(cursor.isNull(offset + 12) ? null : catConverter.convertToEntityProperty(cursor.getString(offset + 12)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // Writes the row id SQLite reports back into dbid; because the key was bound explicitly
        // and INTEGER PRIMARY KEY is the row id, this is the value the entity already held.
        entity.setDbid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserBean entity) {
        // A null entity yields a null key; otherwise the primitive dbid is boxed.
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
