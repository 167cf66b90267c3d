/*
 * Creates and migrates the terminuskeys.db schema used by CommonKeysDb and KeyReportDb. A fresh
 * database gets the commonkeys table, rows copied from a legacy database file if one exists, a
 * password re-encryption pass, and the key_report table. Upgrades from version 4 or later rebuild
 * key_report and run the per-version statements, while older versions and any downgrade drop both
 * tables and recreate them.
 */
package app.keydb;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;

import com.dorsario.lock.library.R;

import java.io.File;

public class TerminusKeysDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 7;
    private Context context;

    // Upgrade statements per schema version, indexed from version 4
    private static String[][] getVersions() {
        // Index v holds the statements taking version v+4 to v+5: 4 to 5 has none, 5 to 6 creates
        // key_report, 6 to 7 adds key_flag.
        String[][] sqlFile = new String[][]{new String[0], new String[]{reportTableSql()},
                new String[]{"ALTER TABLE commonkeys ADD COLUMN key_flag Integer"}};
        return sqlFile;
    }

    public TerminusKeysDbHelper(Context context) {
        super(context, "terminuskeys.db", null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        createReportTable(db);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(this.context.getString(R.string.create_table_commonkeys));
        // Import runs before migratePasswords so imported rows are re-encrypted as well.
        importLegacyDb(db);
        migratePasswords(db);
    }

    private static String reportTableSql() {
        return "CREATE table IF NOT EXISTS key_report (" +
                "r_id Integer PRIMARY KEY AUTOINCREMENT " +
                ",create_time Integer " +
                ",result_id Integer" +
                ",r_data TEXT)";
    }

    private void createReportTable(SQLiteDatabase db) {
        db.execSQL(reportTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion >= 4) {
            // Version 4 rows are re-encrypted before any schema step runs.
            if (oldVersion == 4) {
                migratePasswords(db);
            }
            // key_report is rebuilt on every such upgrade, so its log rows are discarded.
            dropReportDatabase(db);
            createReportTable(db);
            String[][] versions = getVersions();
            int newVs = newVersion - 4;
            // For oldVersion 5 and newVersion 7, v runs 1 and 2: the IF NOT EXISTS create does
            // nothing after the rebuild above, then key_flag is added.
            for (int v = oldVersion - 4; v < newVs; v++) {
                for (String sql : versions[v]) {
                    db.execSQL(sql);
                }
            }
            return;
        }
        // Versions below 4 lose all stored keys and logs, apart from rows onCreate imports from a
        // legacy file.
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }

    private void dropTables(SQLiteDatabase db) {
        db.execSQL(this.context.getString(R.string.drop_table_commonkeys));
        db.execSQL(this.context.getString(R.string.drop_table_key_report));
    }

    private void dropReportDatabase(SQLiteDatabase db) {
        db.execSQL(this.context.getString(R.string.drop_table_key_report));
    }

    // Re-encrypts stored passwords and index keys with the per-key temp2 value
    private void migratePasswords(SQLiteDatabase db) {
        // The adapter may report no address (no permission, or no Bluetooth); the placeholder
        // address Android reports then stands in.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String btAddress = adapter == null ? null : adapter.getAddress();
        // Colons are removed so the address gives 12 hex characters and masterKey 16.
        String address = (btAddress == null ? "02:00:00:00:00:00" : btAddress).replace(":", "");
        String masterKey = address + "0000";
        Cursor cursor = db.rawQuery("SELECT _id, pwd, indexkey, temp2 FROM commonkeys;", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String mac = cursor.getString(0);
                String pwd = cursor.getString(1);
                String indexkey = cursor.getString(2);
                String temp2 = cursor.getString(3);
                // Rows without a pair code get one built from the address padded with zeros, and
                // it is saved with them.
                if (TextUtils.isEmpty(temp2)) {
                    temp2 = address + "000000000000";
                }
                // Each value is decrypted with the address key and re-encrypted with temp2; a
                // stored value that is not 16 characters throws and aborts the create or upgrade.
                db.execSQL("UPDATE commonkeys SET pwd=?, indexkey=?, temp2=? WHERE _id=?;",
                        new Object[]{CommonKeysDb.encryptPassword(CommonKeysDb.encryptKey(pwd, masterKey).substring(0, 6), temp2),
                                CommonKeysDb.encryptPassword(CommonKeysDb.encryptKey(indexkey, masterKey).substring(0, 6), temp2),
                                temp2,
                                mac});
            }
            cursor.close();
        }
    }

    private void importLegacyDb(SQLiteDatabase db) {
        File importDbFile = new File(getStoragePath(), "terminuskeys.db");
        if (importDbFile.exists() && importDbFile.isFile()) {
            try {
                db.beginTransaction();
                // Flag 1 is SQLiteDatabase.OPEN_READONLY.
                SQLiteDatabase rdb = SQLiteDatabase.openDatabase(importDbFile.getAbsolutePath(), null, 1);
                Cursor cursor = rdb.rawQuery("SELECT * FROM commonkeys;", null);
                ContentValues values = new ContentValues(15);
                int cnt = cursor.getColumnCount();
                while (cursor.moveToNext()) {
                    values.clear();
                    for (int i = 0; i < cnt; i++) {
                        // Every column is copied as text under its own name; insert returns -1
                        // rather than throwing when a column is unknown, so such a row is skipped.
                        values.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                    db.insert("commonkeys", null, values);
                }
                db.setTransactionSuccessful();
                cursor.close();
                rdb.close();
                // The legacy file is deleted only after the copy succeeds; an exception skips this
                // and endTransaction rolls the copy back.
                importDbFile.delete();
            } finally {
                db.endTransaction();
            }
        }
    }

    public String getStoragePath() {
        String path;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; otherwise the path lies under the
        // data directory with an extra db folder, and both paths end with a separator.
        if (Environment.getExternalStorageState().equals("mounted")) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TSL";
            path = path + File.separator + "com.dorsario.lock" + File.separator;
        } else {
            path = Environment.getDataDirectory().getAbsolutePath() + File.separator + "TSL";
            path = path + File.separator + "com.dorsario.lock" + "/db/";
        }
        return path;
    }
}
