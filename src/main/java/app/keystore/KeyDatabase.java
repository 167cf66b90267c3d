/*
 * Stores lock keys, village and house records, and open-device authorizations in a local SQLite
 * database, and converts table rows to and from bean objects. One shared instance holds a single
 * writable handle that is opened in the constructor, and every method uses it. Server data comes
 * in through saveVillages, which first wipes source-3 keys and all office_info rows, then writes
 * each village, its houses and each house's keys. Open authorizations are replaced as a whole
 * through replaceOpenKeys, with the auth id encrypted on write and decrypted on read using the
 * configured app key. Many failures are logged and turned into 0, null or empty results rather
 * than thrown.
 */
package app.keystore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorsario.lock.library.util.Utils;
import com.dorsario.lock.sdk.TslConfig;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.HouseBean;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.LockAuth;
import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import logging.ErrorLogger;
import com.google.gson.reflect.TypeToken;
import crypto.CipherUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KeyDatabase {
    /**
     * Holds the application context rather than the caller's context, so the long-lived singleton
     * does not keep a shorter-lived context alive; readKeyBean and the field cipher helpers use
     * it.
     */
    private final Context appContext;
    /**
     * Opened once in the constructor and never closed here; every query, delete and transaction in
     * this class goes through this one handle.
     */
    private SQLiteDatabase db;

    private volatile static KeyDatabase instance;
    private KeyDatabase(Context appContext) {
        this.appContext = appContext.getApplicationContext();
        // Opens the database at schema version 4; getWritableDatabase runs the helper's create or
        // upgrade callbacks when needed and may do disk I/O, so the first getInstance call pays
        // that cost.
        DatabaseOpenHelper2 openHelper = new DatabaseOpenHelper2(this.appContext, "terminus.db", 4);
        db = openHelper.getWritableDatabase();
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check stops two threads from both constructing it. Only the
     * first caller's context is used; later context arguments are ignored.
     */
    public static KeyDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (KeyDatabase.class) {
                if (instance == null) {
                    instance = new KeyDatabase(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Returns the row id from replaceOrThrow, cast to int, or 0 when lockAuth is null or the write
     * throws, which is swallowed without logging. replaceOrThrow deletes any row that clashes on a
     * unique constraint before it inserts.
     */
    public int insertKeyAuth(LockAuth lockAuth, String groupId) {
        if (lockAuth == null) {
            return 0;
        }

        ContentValues value = new ContentValues();
        value.put("id", lockAuth.authId);
        value.put("name", lockAuth.alias);
        value.put("type", lockAuth.type);
        // Source 3 marks rows written from village and house sync; clearGuestKeys, clearSharedKeys
        // and deleteKeyInGroup delete by this value.
        value.put("source", 3);
        String cipher;
        // Types above 90 store a cipher rebuilt from the raw cipher and the type; for example,
        // type 95 is rebuilt and type 90 is stored unchanged.
        if (lockAuth.type > 90) {
            cipher = Utils.buildDeviceSecret(lockAuth.cipher, lockAuth.type);
        }else {
            cipher = lockAuth.cipher;
        }
        value.put("cipher", cipher);
        // The MAC is derived from the cipher as stored, and getKeyByMac searches this column; this
        // call runs outside the try, so any exception it raises reaches the caller.
        value.put("key_mac", Utils.decodeDeviceInfo(cipher).getFormattedMac());
        value.put("is_shareable", lockAuth.isShareable);
        value.put("key_group", groupId);
        value.put("key_enalbe", 1);
        value.put("auth_type", lockAuth.authType);
        value.put("start_time", lockAuth.startTime);
        value.put("end_time", lockAuth.endTime);
        value.put("user_from", lockAuth.userFromMobile);
        value.put("user_from_name", lockAuth.userNameFrom);
        value.put("sort", lockAuth.sort);
        value.put("state", lockAuth.state);
        value.put("lock_code", lockAuth.lockCode);
        value.put("create_time", lockAuth.createTime);
        value.put("is_show", lockAuth.isShow);
        value.put("group_id", lockAuth.groupId);
        value.put("group_name", lockAuth.groupName);
        value.put("IsLimitOpen", lockAuth.isLimitOpen);
        // Packs isNeedCheckIn into bit 0 next to functionBits, and readKeyBean reads bit 0 back as
        // isTemporary. For example, true with functionBits 4 gives 5; if functionBits already has
        // bit 0 set, the result has it set whatever isNeedCheckIn is.
        value.put("flag", (lockAuth.isNeedCheckIn ? 1 : 0) | lockAuth.functionBits);
        long newid = 0;
        try {
            newid = db.replaceOrThrow("key_list", null, value);
        }catch (Throwable t) {}
        return (int) newid;
    }

    /**
     * Deletes every row with this id, whatever its source or group, and returns the number
     * removed, or 0 after a logged SQL error.
     */
    public int deleteKeyById(String keyId) {
        int count = 0;
        try {
            count = db.delete("key_list", "id=?", new String[]{String.valueOf(keyId)});
        } catch (SQLException e) {
            ErrorLogger.log(e);
        }
        return count;
    }

    /**
     * 所有 type 小于 95 的钥匙
     */
    public ArrayList<KeyBean> getAllKeys() {
        // GROUP BY id collapses rows that share an id into one, and SQLite takes the other columns
        // from one of those rows; results are ordered by last_time, newest first.
        String sql = "select * from key_list where type < 95  group by id order by last_time desc";
        return queryKeys(sql);
    }

    /**
     * Unlike getAllKeys there is no type filter; only rows with is_show = 1 are returned, one per
     * id.
     */
    public ArrayList<KeyBean> getVisibleKeys() {
        String sql = "select * from key_list where is_show = 1 group by id order by last_time desc";
        return queryKeys(sql);
    }

    /**
     * Returns null only when rawQuery itself throws, because the list is created after it; if a
     * row fails during the loop, the rows read so far are returned. The cursor is closed in every
     * case.
     */
    private ArrayList<KeyBean> queryKeys(String sql, String... args) {

        Cursor cursor = null;
        ArrayList<KeyBean> keys = null;
        try {
            cursor = db.rawQuery(sql, args);
            keys = new ArrayList<>();
            while (cursor.moveToNext()) {
                KeyBean key = readKeyBean(cursor);
                keys.add(key);
            }
        }catch (SQLException e) {
            ErrorLogger.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return keys;
    }

    /**
     * The clear runs before the null check, so a null or empty list still deletes source-3 keys
     * and all office_info rows, and then returns -1. Otherwise the result is that of the last
     * village saved.
     */
    public synchronized int saveVillages(List<VillageBean> villageBeanList) {
        clearGuestKeys();
        if (villageBeanList == null || villageBeanList.size() == 0) {
            return -1;
        }

        int result = 0;
        for (int i = 0; i < villageBeanList.size(); i++) {
            VillageBean bean = villageBeanList.get(i);
            result = saveVillage(bean);
        }

        return result;
    }

    /**
     * Writes the village's houses and keys, then replaces the village row, all inside one
     * transaction; any exception skips setTransactionSuccessful, so endTransaction rolls back
     * every write made for this village. On success it returns the office_info row id.
     */
    public synchronized int saveVillage(VillageBean villageBean) {
        ContentValues value = new ContentValues();
        value.put("id", villageBean.id);
        value.put("name", villageBean.name);
        value.put("type", villageBean.type);
        value.put("v_lat", villageBean.latitude);
        value.put("v_log", villageBean.longitude);
        value.put("b_name", villageBean.provinceName);
        value.put("f_name", villageBean.cityName);
        value.put("v_address", villageBean.address);
        value.put("v_phone", villageBean.contactNumber);

        long newid = 0;
        try {
            db.beginTransaction();
            // A null houses list throws a NullPointerException here, which the catch logs before
            // the rollback.
            newid = saveHouses(villageBean.houses, villageBean.id);
            // The existing village row is deleted before replaceOrThrow, so no earlier values
            // survive in columns that this ContentValues leaves unset.
            deleteOffice(villageBean.id);
            newid = db.replaceOrThrow("office_info",null,value);
            db.setTransactionSuccessful();
        }catch(Exception e) {
            ErrorLogger.log(e);
        }finally {
            db.endTransaction();
        }

        return (int) newid;
    }

    /**
     * Returns the result of the last saveHouse, or 0 for an empty list; a null list throws.
     * Exceptions from saveHouse propagate to the caller.
     */
    public synchronized int saveHouses(List<HouseBean> houseBeanList, String villageId) {
        int result = 0;
        for (int i = 0; i < houseBeanList.size(); i++) {
            HouseBean houseBean = houseBeanList.get(i);
            result = saveHouse(houseBean, villageId);
        }

        return result;
    }


    /**
     * Writes one house into office_info, with parent_id pointing at its village; getVillageOfKey
     * follows that link. The house's keys are replaced first, and an exception from replaceOrThrow
     * propagates.
     */
    public synchronized int saveHouse(HouseBean houseBean, String villageId) {
        ContentValues value = new ContentValues();
        value.put("id", houseBean.houseId);
        value.put("name", houseBean.name);
        value.put("key_count", houseBean.keyCount);
        value.put("b_id", houseBean.buildingId);
        value.put("b_name", houseBean.buildingName);
        value.put("f_id", houseBean.floorId);
        value.put("f_name", houseBean.floorName);
        value.put("house_auth_type", houseBean.houseAuthType);
        value.put("check_in_time", houseBean.checkInTime);
        value.put("check_out_time", houseBean.checkOutTime);
        value.put("apply_inviteday_limit", houseBean.applyInviteDayLimit);
        if (houseBean.isAdmin) {
            value.put("is_admin", 1);
        }else {
            value.put("is_admin", 0);
        }

        if (houseBean.isInviting) {
            value.put("is_inviting", 1);
        }else {
            value.put("is_inviting", 0);
        }
        value.put("v_address", houseBean.address);
        value.put("parent_id", villageId);
        // For keys with ids A and B this builds "A","B" after the trailing comma is cut;
        // getKeysByIds accepts this form, and readHouse loads the same column into addressDetail.
        if (houseBean.keys.size() > 0) {
            // comma-separated quoted key ids, usable in an IN (...) query
            StringBuilder builder = new StringBuilder();
            for (LockAuth auth : houseBean.keys) {
                builder.append('"').append(auth.authId).append('"').append(',');
            }
            String fullId = builder.substring(0, builder.length() -1);
            value.put("temp1", fullId);
        }

        // Removes the old house row so the replace starts clean; its keys are matched and replaced
        // one by one through key_group, not deleted as a whole.
        deleteOffice(houseBean.houseId);
        replaceGroupKeys(houseBean.keys, houseBean.houseId);
        long newId = db.replaceOrThrow("office_info", null, value);
        return (int) newId;

    }

    /**
     * For each auth, deletes the existing source-3 row with that id in this group and inserts the
     * new one. Returns the last insert's row id, or 0 for an empty list; a null list throws.
     */
    public int replaceGroupKeys(List<LockAuth> auths, String groupId) {
        int result = 0;
        for (int i = 0; i < auths.size(); i++) {
            LockAuth lockAuth = auths.get(i);
            deleteKeyInGroup(groupId, lockAuth.authId);
            result = insertKeyAuth(lockAuth, groupId);
        }

        return result;
    }

    /**
     * Selects by the group_id column, which insertKeyAuth fills from lockAuth.groupId; the house
     * id lives in key_group instead. Returns an empty list, never null, on no match or a logged
     * error.
     */
    public ArrayList<KeyBean> getKeysByGroup(int groupId) {
        ArrayList<KeyBean> keys = new ArrayList<>();
        String sql = "select * from key_list where group_id="
                +groupId
                +" and is_show = 1 "
                + " group by id";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                keys.add(readKeyBean(cursor));
            }
        }catch (SQLException e) {
            ErrorLogger.log(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return keys;
    }

    /**
     * The boolean flags stay at their default false unless the stored int is above 0, and temp1,
     * the quoted key-id list written by saveHouse, is loaded into addressDetail.
     */
    private HouseBean readHouse(Cursor cursor) {
        HouseBean houseBean = new HouseBean();
        houseBean.houseId = cursor.getString(cursor.getColumnIndex("id"));
        houseBean.name = cursor.getString(cursor.getColumnIndex("name"));
        houseBean.keyCount = cursor.getInt(cursor.getColumnIndex("key_count"));
        houseBean.buildingId = cursor.getString(cursor.getColumnIndex("b_id"));
        houseBean.buildingName = cursor.getString(cursor.getColumnIndex("b_name"));
        houseBean.floorId = cursor.getString(cursor.getColumnIndex("f_id"));
        houseBean.floorName = cursor.getString(cursor.getColumnIndex("f_name"));
        int isAdmin = cursor.getInt(cursor.getColumnIndex("is_admin"));
        if (isAdmin > 0) {
            houseBean.isAdmin = true;
        }

        int isInviting = cursor.getInt(cursor.getColumnIndex("is_inviting"));
        if (isInviting > 0) {
            houseBean.isInviting = true;
        }
        houseBean.address = cursor.getString(cursor.getColumnIndex("v_address"));
        houseBean.addressDetail = cursor.getString(cursor.getColumnIndex("temp1"));
        houseBean.houseAuthType = cursor.getString(cursor.getColumnIndex("house_auth_type"));
        houseBean.checkInTime = cursor.getLong(cursor.getColumnIndex("check_in_time"));
        houseBean.checkOutTime = cursor.getLong(cursor.getColumnIndex("check_out_time"));
        houseBean.applyInviteDayLimit = cursor.getInt(cursor.getColumnIndex("apply_inviteday_limit"));
        return houseBean;
    }

    /**
     * Always reads id, name, type, cipher, MAC, source, key_flag, auth_type and is_show. The block
     * of time, sender, sort, group and flag fields is read only for rows whose source is not 1 and
     * whose auth_type is above -1; otherwise those bean fields keep their defaults.
     */
    private KeyBean readKeyBean(Cursor cursor) {
        KeyBean key = new KeyBean();
        key.keyCode = cursor.getString(cursor.getColumnIndex(
                "id"));
        key.name = cursor.getString(cursor.getColumnIndex(
                "name"));
        key.type = cursor.getInt(cursor.getColumnIndex(
                "type"));
        key.cipher = cursor.getString(cursor.getColumnIndex(
                "cipher"));
        int shareable = cursor.getInt(cursor.getColumnIndex(
                "is_shareable"));
        if (shareable > 0) {
            key.isShareable = true;
        }
        key.mac = cursor.getString(cursor.getColumnIndex(
                "key_mac"));

        int openType = cursor.getInt(cursor.getColumnIndex(
                "source"));
        // Only source 1 sets this boolean; rows written by insertKeyAuth carry source 3 and so
        // take the extra-field block whenever their auth_type is above -1.
        if (openType == 1) {
            key.isTerminusKey = true;
        }
        // key_flag is a separate column from flag; insertKeyAuth does not write it, so sync rows
        // hold whatever the table gives them.
        key.keyFlag = cursor.getInt(cursor.getColumnIndex
                ("key_flag"));

        key.authType = cursor.getInt(cursor.getColumnIndex(
                "auth_type"));

        if (!key.isTerminusKey && key.authType > -1) {
            key.startTime = cursor.getLong(cursor.getColumnIndex(
                    "start_time"));
            key.endTime = cursor.getLong(cursor.getColumnIndex(
                    "end_time"));
            key.updateTime = cursor.getLong(cursor.getColumnIndex(
                    "create_time"));
            key.userFrom = cursor.getString(cursor.getColumnIndex(
                    "user_from"));
            key.userFromName = cursor.getString(cursor.getColumnIndex(
                    "user_from_name"));
            key.remoteSort = cursor.getInt(cursor.getColumnIndex(
                    "sort"));
            // The state column becomes localSort, while sort becomes remoteSort.
            key.localSort = cursor.getInt(cursor.getColumnIndex(
                    "state"));
            key.extraInfo = cursor.getString(cursor.getColumnIndex(
                    "lock_code"));

            key.groupId = cursor.getInt(cursor.getColumnIndex(
                    "group_id"));
            key.groupName = cursor.getString(cursor.getColumnIndex(
                    "group_name"));
            key.isLimitOpen = cursor.getInt(cursor.getColumnIndex(
                    "IsLimitOpen"));

            key.functionBits = cursor.getInt(cursor.getColumnIndex
                    ("flag"));
            // Bit 0 is the check-in bit that insertKeyAuth packed in; for example, a flag of 5
            // sets isTemporary and a flag of 4 does not.
            if ((key.functionBits & 1) != 0) {
                key.isTemporary = true;
            }
            // key_group holds the house id given to insertKeyAuth, and getVillageOfKey uses it to
            // find the village.
            key.houseId = cursor.getString(cursor.getColumnIndex(
                    "key_group"));
        }

        int isShow = cursor.getInt(cursor.getColumnIndex(
                "is_show"));
        if (isShow > 0) {
            key.isActive = true;
        }

        // Recomputed from the MAC on every read instead of being stored.
        key.isBleDevice = Utils.isBleDevice(appContext, key.mac);
        return key;
    }

    /**
     * Removes only source-3 rows that match both the key id and the group, so the same key id in
     * another house or from another source survives. SQL errors are logged.
     */
    public void deleteKeyInGroup(String groupId, String keyid) {
        String sql = "delete from key_list"
                + " where id = ?"
                + " and key_group = ?"
                + " and source = '3'";
        try {
            db.execSQL(sql, new Object[]{String.valueOf(keyid), String.valueOf(groupId)});
        }catch (SQLException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Deletes the office_info row, house or village, with this id and returns the count, or 0
     * after a logged error.
     */
    private int deleteOffice(String officeId) {
        int count = 0;
        try {
            count = db.delete("office_info", "id=?", new String[]{String.valueOf(officeId)});
        } catch (SQLException e) {
            ErrorLogger.log(e);
        }

        return count;
    }

    /**
     * fullId is placed as written inside IN ( ... ), so it must already be a comma list such as
     * the quoted form saveHouse stores in temp1. There is no GROUP BY here, so rows sharing an id
     * all come back; a failure yields an empty list.
     */
    public ArrayList<KeyBean> getKeysByIds(String fullId, boolean isShowOnly) {
        ArrayList<KeyBean> keys = new ArrayList<>();
        String sql = "select * from key_list where id IN (" +fullId+" )";
        if (isShowOnly) {
            sql = "select * from key_list where id IN (" +fullId+" ) "
                    + "and is_show = 1";
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                KeyBean key = readKeyBean(cursor);
                keys.add(key);
            }
        }catch (SQLException e) {
            ErrorLogger.log(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return keys;
    }

    /**
     * Deletes source 2 and 3 keys and every office_info row in one transaction, so either all of
     * them go or none do; clearGuestKeys leaves source 2 in place.
     */
    public void clearSharedKeys() {
        try {
            db.beginTransaction();
            db.execSQL("delete from key_list where source in(3,2)");
            db.execSQL("delete from office_info");
            db.setTransactionSuccessful();
        }catch (SQLiteException e) {
            ErrorLogger.log(e);
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Run by saveVillages before each full sync; source 1 and 2 keys and the open_key_list table
     * are left untouched.
     */
    private void clearGuestKeys() {
        try {
            db.beginTransaction();
            db.execSQL("delete from key_list where source = 3");
            db.execSQL("delete from office_info");
            db.setTransactionSuccessful();
        }catch (SQLiteException e) {
            ErrorLogger.log(e);
        }finally {
            db.endTransaction();
        }
    }

    /**
     * The subquery finds the house row whose id equals key.houseId and takes its parent_id, and
     * the outer query loads that village row. A null houseId is bound as the text null; with no
     * match or on a logged error the result is null.
     */
    public VillageBean getVillageOfKey(KeyBean key) {
        String sql = "select * from office_info"
                +" where id =(select "
                +"parent_id from office_info"
                + " where id = ?)";
        Cursor cursor = null;
        VillageBean villageBean = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(key.houseId)});
            if (cursor.moveToNext()) {
                villageBean = readVillage(cursor);
            }
        }catch (SQLException e) {
            ErrorLogger.log(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return villageBean;
    }

    /**
     * b_name and f_name hold the province and city for village rows, while saveHouse uses the same
     * columns for building and floor names.
     */
    private VillageBean readVillage(Cursor cursor) {
        VillageBean bean = new VillageBean();
        bean.id = cursor.getString(cursor.getColumnIndex("id"));
        bean.name = cursor.getString(cursor.getColumnIndex("name"));
        bean.type = cursor.getInt(cursor.getColumnIndex("type"));
        bean.address = cursor.getString(cursor.getColumnIndex("v_address"));
        bean.latitude = cursor.getFloat(cursor.getColumnIndex("v_lat"));
        bean.longitude = cursor.getFloat(cursor.getColumnIndex("v_log"));
        bean.provinceName = cursor.getString(cursor.getColumnIndex("b_name"));
        bean.cityName = cursor.getString(cursor.getColumnIndex("f_name"));
        bean.contactNumber = cursor.getString(cursor.getColumnIndex("v_phone"));
        return bean;
    }

    /**
     * Returns the first matching row in whatever order SQLite yields, with no is_show filter or
     * grouping; null when nothing matches or the query failed.
     */
    public KeyBean getKeyByMac(String mac) {
        String sql = "select * from key_list where " +
                "key_mac = ?";
        ArrayList<KeyBean> keys = queryKeys(sql, String.valueOf(mac));
        if (keys != null && !keys.isEmpty()) {
            return keys.get(0);
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when no types are given. Types 91 and 95 build the list
     * 91,95; only visible rows are returned, one per id, newest last_time first.
     */
    public ArrayList<KeyBean> getKeysByType(int ...keyTypes) {
        if (keyTypes == null || keyTypes.length == 0) {
            return null;
        }

        // The first type sits alone and each later one is preceded by a comma, so there is no
        // trailing comma to trim.
        String in = "" + keyTypes[0];
        if (keyTypes.length > 1) {
            for (int i = 1; i < keyTypes.length; i++) {
                in = in + "," + keyTypes[i];
            }
        }

        String sql = "select * from key_list where " +
                "type in(" +in +")  and is_show"
                + " = 1  group by id"
                + " order by last_time desc ";
        return queryKeys(sql);
    }

    /**
     * Returns an empty HouseBean, not null, when no row matches; null only if rawQuery throws; if
     * several rows match, the last one read wins.
     */
    public HouseBean getHouseById(String houseId) {
        String sql = "select * from office_info"
                +" where id = ?";
        Cursor cursor = null;
        HouseBean houseBean = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(houseId)});
            houseBean = new HouseBean();
            while (cursor.moveToNext()) {
                houseBean = readHouse(cursor);
            }
        }catch (SQLException e) {
            ErrorLogger.log(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return houseBean;
    }

    /**
     * add new open keys and delete old ones
     * @param authList a list of open authorization. each entity contains
     *                 a key and its info together.
     * @return     the sum of the values returned by insertOpenKey
     */
    public int replaceOpenKeys(List<TerminusOpenAuthBean> authList) {
        // The clear commits in its own transaction before any insert, so an exception thrown by a
        // later insert, for example from an empty authId, leaves only the entries added before it.
        clearOpenKeys();
        int addedKey = 0;
        if (authList != null) {
            for (int i = 0; i < authList.size(); i++) {
                addedKey += insertOpenKey(authList.get(i));
            }
        }

        return addedKey;
    }

    /**
     * add an open key
     * @param authBean including key and its info
     * @return the row id of the new entry, -1 or 0 if it could not be added
     */
    public int insertOpenKey(TerminusOpenAuthBean authBean) {
        ContentValues cv = new ContentValues();
        // OpenId joins the device id and the plain authId as text, so device D1 with auth 7 gives
        // D17; deleteOpenKey rebuilds the same key to find the row.
        cv.put("OpenId", authBean.deviceInfo.deviceId+authBean.authInfo.authId);
        cv.put("DeviceId", authBean.deviceInfo.deviceId);
        cv.put("Name", authBean.deviceInfo.name);
        cv.put("Mac", authBean.deviceInfo.mac);
        cv.put("Secret", authBean.deviceInfo.secret);
        cv.put("FunctionBits", authBean.deviceInfo.functionBits);
        cv.put("Location", authBean.deviceInfo.location);
        cv.put("Type", authBean.deviceInfo.type);
        cv.put("Cipher",
                Utils.buildDeviceSecret(authBean.deviceInfo.cipher,authBean.deviceInfo.type));
        // Only the auth id is stored encrypted. An empty authId throws from encryptField, and a
        // failed encryption returns 0 without writing the row.
        String encryptedAuthId = encryptField(authBean.authInfo.authId);
        if (encryptedAuthId == null) {
            return 0;
        }
        cv.put("AuthId", encryptedAuthId);
        if (authBean.authInfo.times != null) {
            // Stored as JSON and parsed back into an AuthTime list in readOpenKey; when times is
            // null the column is left unset, which readOpenKey treats as no times.
            String t = new Gson().toJson(authBean.authInfo.times);
            cv.put("Time", t);
        }

        cv.put("Times", authBean.authInfo.timesCount);
        cv.put("UseTimes", authBean.authInfo.useTimes);
        cv.put("NumberLimit", authBean.authInfo.numberLimit);
        cv.put("TimeLimit", authBean.authInfo.timeLimit);
        cv.put("IsSecond", authBean.authInfo.isSecond);
        cv.put("Invalid", authBean.authInfo.invalid ? 1 : 0);

        long id = 0;
        try {
            // Plain insert rather than replace; SQLiteDatabase.insert returns -1 when the row
            // cannot be written, which the int cast keeps as -1.
            id = db.insert("open_key_list", null, cv);
        }catch (SQLException e) {
            ErrorLogger.log(e);
        }
        return (int) id;
    }

    /**
     * Returns null only when rawQuery throws; otherwise a list, possibly empty, with one bean per
     * row.
     */
    public ArrayList<TerminusOpenAuthBean> getOpenKeys() {
        String sql = "select * from open_key_list";
        Cursor cursor = null;
        ArrayList<TerminusOpenAuthBean> authList = null;
        try {
            cursor = db.rawQuery(sql, null);
            authList = new ArrayList<>();
            while (cursor.moveToNext()) {
                TerminusOpenAuthBean authBean = readOpenKey(cursor);
                authList.add(authBean);
            }
        }catch (SQLException e) {
            ErrorLogger.log(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return authList;
    }

    public void clearOpenKeys() {
        try {
            db.beginTransaction();
            db.execSQL("delete from open_key_list");
            db.setTransactionSuccessful();
        }catch (SQLiteException e) {
            ErrorLogger.log(e);
        }finally {
            db.endTransaction();
        }
    }


    /**
     * Matches on OpenId built from the plain auth id exactly as insertOpenKey builds it, and
     * returns the number of rows removed, or 0 after a logged error.
     */
    public int deleteOpenKey(TerminusOpenAuthBean authBean) {
        int count = 0;
        try {
            count = db.delete("open_key_list",
                    "OpenId=?", new String[]{authBean.deviceInfo.deviceId + authBean.authInfo.authId});
        } catch (SQLException e) {
            ErrorLogger.log(e);
        }

        return count;
    }

    /**
     * Builds the device and auth parts separately and attaches both at the end. An empty AuthId
     * column throws from decryptField, while a failed decryption leaves authId null.
     */
    private TerminusOpenAuthBean readOpenKey(Cursor cursor) {
        TerminusOpenAuthBean authBean = new TerminusOpenAuthBean();
        TerminusOpenAuthBean.DeviceInfo deviceInfo = new TerminusOpenAuthBean.DeviceInfo();
        deviceInfo.deviceId = cursor.getString(cursor.getColumnIndex("DeviceId"));
        deviceInfo.name = cursor.getString(cursor.getColumnIndex("Name"));
        deviceInfo.mac = cursor.getString(cursor.getColumnIndex("Mac"));
        deviceInfo.secret = cursor.getString(cursor.getColumnIndex("Secret"));
        deviceInfo.functionBits = cursor.getInt(cursor.getColumnIndex("FunctionBits"));
        deviceInfo.location = cursor.getString(cursor.getColumnIndex("Location"));
        deviceInfo.cipher = cursor.getString(cursor.getColumnIndex("Cipher"));
        deviceInfo.type = cursor.getInt(cursor.getColumnIndex("Type"));

        TerminusOpenAuthBean.AuthInfo authInfo = new TerminusOpenAuthBean.AuthInfo();
        authInfo.authId = decryptField(cursor.getString(cursor.getColumnIndex("AuthId")));
        String authTime = cursor.getString(cursor.getColumnIndex("Time"));
        if (!TextUtils.isEmpty(authTime)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AuthTime objects instead of generic maps.
            Type listType = new TypeToken<List<TerminusOpenAuthBean.AuthTime>>()
            {}.getType();
            authInfo.times = (List) new Gson().fromJson(authTime, listType);
        }
        authInfo.timesCount = cursor.getInt(cursor.getColumnIndex("Times"));
        authInfo.useTimes = cursor.getInt(cursor.getColumnIndex("UseTimes"));
        authInfo.numberLimit = cursor.getInt(cursor.getColumnIndex("NumberLimit"));
        authInfo.timeLimit = cursor.getInt(cursor.getColumnIndex("TimeLimit"));
        authInfo.isSecond = cursor.getInt(cursor.getColumnIndex("IsSecond"));
        // Only a stored value of exactly 1 counts as invalid, matching the 1 or 0 that
        // insertOpenKey writes.
        authInfo.invalid = cursor.getInt(cursor.getColumnIndex("Invalid")) == 1;
        authBean.authInfo = authInfo;
        authBean.deviceInfo = deviceInfo;
        return authBean;
    }

    /**
     * Reads the app key from the SDK config on every call; empty input throws a RuntimeException,
     * and a check exception from the cipher is logged and turns into null.
     */
    private String encryptField(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new RuntimeException("加密的字符串不能为空： " + str);
        }

        String encrypt = null;
        try {
            encrypt = CipherUtil.encrypt(str,
                    TslConfig.getInstance(appContext).getAppKey());
        }catch (TerminusCheckException e) {
            ErrorLogger.log(e);
        }
        return encrypt;
    }

    /**
     * The mirror of encryptField with the same key lookup: empty input throws and a check
     * exception gives null, which readOpenKey stores as the authId.
     */
    private String decryptField(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new RuntimeException("加密的字符串不能为空格： " + str);
        }

        String decrypt = null;
        try {
            decrypt = CipherUtil.decrypt(str,
                    TslConfig.getInstance(appContext).getAppKey());
        }catch (TerminusCheckException e) {
            ErrorLogger.log(e);
        }

        return decrypt;
    }

    /**
     * Reads every row with this MAC but returns only the first; null when nothing matches or the
     * query failed.
     */
    public TerminusOpenAuthBean getOpenKeyByMac(String mac) {
        String sql = "select * from open_key_list"
                + " where Mac = ?";
        Cursor cursor = null;
        ArrayList<TerminusOpenAuthBean> authList = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(mac)});
            authList = new ArrayList<>();
            while (cursor.moveToNext()) {
                TerminusOpenAuthBean authBean = readOpenKey(cursor);
                authList.add(authBean);
            }
        }catch (SQLException e) {
            ErrorLogger.log(e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (authList != null && !authList.isEmpty()) {
            return authList.get(0);
        }

        return null;
    }

}
