/*
 * Holds shared integer codes, sharing credentials and a timeout value, and hands out directory
 * paths under one root folder on external storage. Each directory getter creates its folder on
 * demand and returns a path ending in a separator, ready for a file name to be appended.
 */
package thwy.cust.android.app;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;
    public static final int TYPE_FIFTH = 5;
    public static final int TYPE_SIXTH = 6;
    public static final int TYPE_SEVENTH = 7;

    public static final int REQUEST_CODE = 3023;

    public static final int ITEM_FIRST = 1;
    public static final int ITEM_SECOND = 2;
    public static final int ITEM_THIRD = 3;
    public static final int ITEM_SPECIAL = 49;
    public static final int ITEM_FOURTH = 4;
    public static final int ITEM_FIFTH = 5;
    public static final int ITEM_SIXTH = 6;
    public static final int ITEM_SEVENTH = 7;
    /**
     * Same value as ITEM_SEVENTH, the highest of the numbered item codes.
     */
    public static final int ITEM_LAST = 7;

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private static final long TIMEOUT_SECONDS = 10;
    //所有文件存放跟目录
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/TwCust/";
    //文件根目录
    private static final String FILE_DIR = ROOT_DIR + "File/";
    private static final String CAMERA_DIR = ROOT_DIR + "Camera"+File.separator;
    //缓存目录
    private static final String CACHE_DIR = ROOT_DIR + "Cache/";
    //补丁文件存放目录
    private static final String PATCH_DIR = ROOT_DIR + "Apatch/";
    //数据库存放目录
    private static final String DATABASE_DIR = ROOT_DIR + "Database/";

    public static String getCacheDir() {
        // The root path is resolved once, when the class loads. Every directory getter returns its
        // path whether or not mkdirs succeeds, so callers that write files meet any failure there.
        File f = new File(CACHE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return CACHE_DIR;
    }

    public static String getCameraDir() {
        File f = new File(CAMERA_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return CAMERA_DIR;
    }

    public static String getDatabaseDir() {
        File f = new File(DATABASE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return DATABASE_DIR;
    }

    public static String getRootDir() {
        File f = new File(ROOT_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return ROOT_DIR;
    }

    public static String getPatchDir() {
        File f = new File(PATCH_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return PATCH_DIR;
    }

    public static String getFileDir() {
        File f = new File(FILE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return FILE_DIR;
    }

    public static long getTimeout() {
        // Returns 10, the value held in TIMEOUT_SECONDS.
        return TIMEOUT_SECONDS;
    }

    public static String getWechatAppId() {
        return WECHAT_APP_ID;
    }

    public static String getWechatAppSecret() {
        return WECHAT_APP_SECRET;
    }
}
