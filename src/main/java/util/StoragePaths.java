/*
 * Picks the app's storage root once, at class load, and builds directory path strings under it,
 * each ending in "/". The root is the app's external files directory when external storage is
 * available; if that path is empty, it falls back to "/Terminus" under the external storage root,
 * and otherwise to internal files. Only strings are built; no directories are created.
 */
package util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import config.AppEnv;

public class StoragePaths
{
    public static final String rootDir;
    public static final String downloadsDir;
    public static final String logsDir;
    public static final String adsDir;

    static
    {
        String tmpRDir = null;
        if (StorageUtil.isExternalStorageAvailable())
        {
            // getExternalFilesDir can return null, which is handled on the next line.
            File file = AppEnv.getContext().getExternalFilesDir("");
            tmpRDir = file == null ? null : file.getAbsolutePath();

            if (TextUtils.isEmpty(tmpRDir))
                tmpRDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Terminus";
        }

        if (tmpRDir == null) tmpRDir = AppEnv.getContext().getFilesDir().getAbsolutePath();
        rootDir = tmpRDir + "/";
        downloadsDir = rootDir + "downloads/";
        logsDir = rootDir + "logs/";
        adsDir = rootDir + "ads/";
    }

    public static String getPhotosDir()
    {
        return rootDir + "photos/";
    }

    public static String getInboxDir(String subDir)
    {
        // For example, subDir "mail" gives rootDir + "inbox/mail/"; a null subDir becomes the text
        // "null".
        return rootDir + "inbox/" + subDir + "/";
    }
}
