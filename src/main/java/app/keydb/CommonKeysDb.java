/*
 * Stores one lock key per MAC address in the commonkeys table and reads it back, keeping the
 * secret and index key encrypted under a digit key derived from each row's pair code. saveKey
 * replaces a row inside a transaction, updateOpenDoor and updatePassword change fields of an
 * existing row, and queryById rebuilds a PairLockResponse through readKey, which decrypts with the
 * stored temp2 column. The static cipher helpers are shared with TerminusKeysDbHelper, which uses
 * them to re-encrypt rows during migration.
 */
package app.keydb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorsario.lock.library.R;
import com.dorsario.lock.library.util.CipherUtil;

import lock.response.OpenLockResponse;
import lock.response.PairLockResponse;

public class CommonKeysDb {
    /**
     * Lazy double-checked singleton; volatile makes the constructed instance visible to other
     * threads, and only the first caller's Context is ever used.
     */
    private static volatile CommonKeysDb instance;
    private SQLiteDatabase db;
    private Context mContext;

    public static CommonKeysDb getInstance(Context context) {
        if (instance == null) {
            synchronized (CommonKeysDb.class) {
                if (instance == null) {
                    instance = new CommonKeysDb(context);
                }
            }
        }
        return instance;
    }

    private CommonKeysDb(Context context) {
        this.mContext = context.getApplicationContext();
        this.db = new TerminusKeysDbHelper(this.mContext).getWritableDatabase();
    }

    public void saveKey(String password, PairLockResponse key) {
        String mac = key.getLockMacAddress();
        String pairCode = key.getPairCode();
        // A key whose auth id equals the pair code is stored as "01", any other as "00"; the auth
        // id must not be null.
        String keyType = key.getAuthId().equals(pairCode) ? "01" : "00";
        key.setIsAdmin(keyType);
        this.db.beginTransaction();
        try {
            // Deleting first turns the insert into a replace; if any later step throws, the
            // transaction ends unsuccessful and the old row comes back.
            deleteById(mac);
            // Argument order must match the placeholders of the insert_table_commonkeys statement.
            // The index key gets a "00" prefix, so its text must be four characters to pass
            // encryptPassword's six-character rule, for example "1234" becomes "001234".
            this.db.execSQL(this.mContext.getString(R.string.insert_table_commonkeys), new Object[]{mac, password, key.getChipId(), key.getAuthId(),
                    key.getBattery(), key.getCategory(), keyType, encryptPassword(key.getSecret(), pairCode),
                    key.getAuthCount(), key.getLocalAuthCount(), encryptPassword("00" + key.getIndexKey(), pairCode),
                    key.getLockType(), pairCode, key.getSequence()});
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void updateOpenDoor(OpenLockResponse key) {
        this.db.beginTransaction();
        try {
            String chipId = key.getAuthId();
            int battery = key.getBatteryLife();
            int authtimes = key.getAuthCount();
            int localauthtimes = key.getLocalAuthCount();
            String mac = key.getLockMacAddress();
            // Requires a stored row for mac, since queryById returns null otherwise and the call
            // throws before any update.
            String keyType = chipId.equals(queryById(mac).getPairCode()) ? "01" : "00";
            this.db.execSQL(this.mContext.getString(R.string.update_table_commonkeys_open_door),
                    new Object[]{chipId, battery, keyType,
                            authtimes, localauthtimes, mac});
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void updatePassword(String mac, String newPwd) {
        // The row's temp2 value keys the new password; with no matching row moveToFirst finds
        // nothing and getString throws.
        Cursor cursor = this.db.rawQuery("SELECT temp2 FROM commonkeys WHERE _id = ?", new String[]{mac});
        cursor.moveToFirst();
        String temp2 = cursor.getString(0);
        cursor.close();
        // newPwd must be exactly six characters with no spaces or encryptPassword throws; this
        // update runs outside a transaction.
        this.db.execSQL(this.mContext.getString(R.string.update_table_commonkeys_modify_password), new Object[]{encryptPassword(newPwd, temp2), mac});
    }

    public PairLockResponse queryById(String mac) {
        Cursor cursor = this.db.rawQuery(this.mContext.getString(R.string.query_by_id), new String[]{mac});
        // Returns null when no row matches; the cursor is closed on both paths.
        if (cursor.moveToFirst()) {
            try {
                return readKey(cursor);
            } finally {
                cursor.close();
            }
        }
        cursor.close();
        return null;
    }

    public void deleteById(String mac) {
        this.db.execSQL(this.mContext.getString(R.string.delete_by_id), new Object[]{mac});
    }

    /**
     * Needs a cursor positioned on a commonkeys row; pwd and indexkey must hold 16-character
     * ciphertexts, and the index key comes back with the "00" prefix that saveKey added.
     */
    PairLockResponse readKey(Cursor cursor) {
        String temp2 = cursor.getString(cursor.getColumnIndexOrThrow("temp2"));
        PairLockResponse key = new PairLockResponse(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        key.setLockMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        key.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        key.setChipId(cursor.getString(cursor.getColumnIndexOrThrow("chipid")));
        key.setAuthId(cursor.getString(cursor.getColumnIndexOrThrow("impowerid")));
        key.setBattery(cursor.getInt(cursor.getColumnIndexOrThrow("bat")));
        key.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("cate")));
        key.setIsAdmin(cursor.getString(cursor.getColumnIndexOrThrow("isadmin")));
        key.setSecret(encryptKey(cursor.getString(cursor.getColumnIndexOrThrow("pwd")), temp2));
        key.setAuthCount(cursor.getInt(cursor.getColumnIndexOrThrow("authortimes")));
        key.setLocalAuthCount(cursor.getInt(cursor.getColumnIndexOrThrow("localauthortimes")));
        key.setIndexKey(encryptKey(cursor.getString(cursor.getColumnIndexOrThrow("indexkey")), temp2));
        key.setLockType(cursor.getString(cursor.getColumnIndexOrThrow("temp1")));
        key.setKeyFlag(cursor.getInt(cursor.getColumnIndexOrThrow("key_flag")));
        key.setPairCode(temp2);
        return key;
    }

    // Pads a 6-character password to 16 characters and encrypts it
    static String encryptPassword(String password, String randStr) {
        // For example "123456" becomes "1234560000000000" before encryption; empty, spaced or
        // other-length input throws instead.
        if (TextUtils.isEmpty(password) || 6 != password.length() || password.contains(" ")) {
            throw new RuntimeException("加密的字符串不能为空，不能包含空格并且长度要等于6： " + password);
        }
        String str1 = password;
        for (int i = 0; i < (16 - password.length()); i++) {
            str1 = str1 + "0";
        }
        return CipherUtil.encrypt(str1.substring(0, 16), toDigits(randStr));
    }

    static String encryptKey(String encryptedKey, String randStr) {
        if (TextUtils.isEmpty(encryptedKey) || 16 != encryptedKey.length()) {
            throw new RuntimeException("加密的字符串不能为空格,并且长度要等于16： " + encryptedKey);
        }
        // Decrypts with the same digit key encryptPassword uses and keeps the first six
        // characters, which drops that method's zero padding.
        return CipherUtil.decrypt(encryptedKey, toDigits(randStr)).substring(0, 6);
    }

    // Maps each hex digit to a decimal digit (non-zero values taken mod 9)
    static String toDigits(String randStr) {
        String digits = "";
        for (int i = 0; i < randStr.length(); i = i + 1) {
            // Each character is read as one hex digit, so "a0f3" gives 1, 0, 6, 3 and returns
            // "1063"; 9 also becomes 0, and a non-hex character throws NumberFormatException.
            int tmp = Integer.parseInt(randStr.substring(i, i + 1), 16);
            if (tmp != 0) {
                tmp %= 9;
            }
            digits = digits + tmp;
        }
        return digits;
    }
}
