package util;

import android.os.Environment;

/**
 * Whether the shared external storage is mounted for reading and writing.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
