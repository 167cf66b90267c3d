/*
 * Creates and versions the SQLite schema for the key store. onCreate issues three CREATE TABLE IF
 * NOT EXISTS statements; onUpgrade drops the same three tables and calls onCreate, so every stored
 * row is lost on any version increase. SQLiteOpenHelper chooses which of the two to run by
 * comparing the version passed in with the one stored in the file.
 */
package app.keystore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's key store: the user's keys (key_list), the villages and houses they belong to
 * (office_info) and the open-platform keys (open_key_list). An older schema is dropped and made
 * again; the keys come back with the next fetch from the lock cloud.
 */
public class DatabaseOpenHelper2 extends SQLiteOpenHelper {

    public DatabaseOpenHelper2(Context context, String name, int version) {
        // A null CursorFactory makes queries use the default cursor.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE (id, key_group) lets the same key id appear once in each group; a second row with
        // the same pair breaks the constraint. last_time defaults to 0 when an insert leaves it
        // out.
        db.execSQL("CREATE TABLE IF NOT EXISTS key_list ("
                + "id TEXT, name TEXT, type INTEGER, source INTEGER, cipher TEXT, key_mac TEXT,"
                + " is_shareable INTEGER, key_group TEXT, key_enalbe INTEGER, auth_type INTEGER,"
                + " start_time INTEGER, end_time INTEGER, user_from TEXT, user_from_name TEXT,"
                + " sort INTEGER, state INTEGER, lock_code TEXT, create_time INTEGER, is_show INTEGER,"
                + " group_id INTEGER, group_name TEXT, IsLimitOpen INTEGER, flag INTEGER,"
                + " key_flag INTEGER, last_time INTEGER DEFAULT 0, UNIQUE (id, key_group))");
        // id is the primary key, so each id can be stored once in office_info.
        db.execSQL("CREATE TABLE IF NOT EXISTS office_info ("
                + "id TEXT PRIMARY KEY, name TEXT, type INTEGER, v_lat TEXT, v_log TEXT, b_name TEXT,"
                + " f_name TEXT, v_address TEXT, v_phone TEXT, key_count INTEGER, b_id TEXT, f_id TEXT,"
                + " house_auth_type TEXT, check_in_time INTEGER, check_out_time INTEGER,"
                + " apply_inviteday_limit INTEGER, is_admin INTEGER, is_inviting INTEGER,"
                + " parent_id TEXT, temp1 TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS open_key_list ("
                + "OpenId TEXT PRIMARY KEY, DeviceId TEXT, Name TEXT, Mac TEXT, Secret TEXT,"
                + " FunctionBits INTEGER, Location TEXT, Type INTEGER, Cipher TEXT, AuthId TEXT,"
                + " Time TEXT, Times INTEGER, UseTimes INTEGER, NumberLimit INTEGER, TimeLimit INTEGER,"
                + " IsSecond INTEGER, Invalid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops must come first: CREATE TABLE IF NOT EXISTS would otherwise leave the old
        // tables and their old columns in place.
        db.execSQL("DROP TABLE IF EXISTS key_list");
        db.execSQL("DROP TABLE IF EXISTS office_info");
        db.execSQL("DROP TABLE IF EXISTS open_key_list");
        // Recreates all three tables empty, whatever oldVersion and newVersion are; opening with a
        // lower version runs SQLiteOpenHelper's default onDowngrade, which throws.
        onCreate(db);
    }
}
