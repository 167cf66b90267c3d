/*
 * Builds directory paths under a sampleapp folder on external storage, and for all but the patch
 * directory creates the folder when it is requested. The paths are fixed when the class loads.
 * Each getter returns a string ending in a separator, so callers can append a file name directly.
 */
package storage;

import android.os.Environment;

import java.io.File;

/**
 * 存储地址
 */

public class StoragePaths {

    /**
     * Read once at class load, so every later path is built on this same root, such as "<external
     * storage>/sampleapp/Cache/" for the cache.
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "sampleapp" + File.separator;

    private static final String FILE_DIR = ROOT_DIR +"File" + File.separator;//文件

    private static final String CACHE_DIR = ROOT_DIR + "Cache" + File.separator;//缓存

    private static final String PATCH_DIR = ROOT_DIR + "Patch" + File.separator;//补丁包

    private static final String DATABASE_DIR = ROOT_DIR + "Database"+ File.separator;//数据库

    private static final String CAMERA_DIR = ROOT_DIR + "Camera" + File.separator;//拍照

    /**
     * 根目录
     * @return String
     */
    public static String getRootDir(){
        File rootDir = new File(ROOT_DIR);
        // mkdirs also creates missing parents, and its result is not checked, so the path string
        // is returned either way.
        if(!rootDir.exists())
            rootDir.mkdirs();
        return ROOT_DIR;
    }

    /**
     * 文件目录
     * @return String
     */
    public static String getFileDir(){
        File fileDir = new File(FILE_DIR);
        if(!fileDir.exists())
            fileDir.mkdirs();
        return FILE_DIR;
    }

    /**
     * Same create-if-missing pattern as the other getters, for the Database folder.
     */
    public static String getDatabaseDir(){
        File databaseDir = new File(DATABASE_DIR);
        if(!databaseDir.exists()) {
            databaseDir.mkdirs();
        }
        return DATABASE_DIR;
    }

    /**
     * Same pattern again, for the folder that holds camera pictures.
     */
    public static String getCameraDir(){
        File cameraDir = new File(CAMERA_DIR);
        if(!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        return CAMERA_DIR;
    }

    /**
     * 缓存目录
     * @return String
     */
    public static String getCacheDir(){
        File cacheDir = new File(CACHE_DIR);
        if(!cacheDir.exists())
            cacheDir.mkdirs();
        return CACHE_DIR;
    }

    /** Patch directory; unlike the others it is not created here. */
    public static String getPatchDir(){
        return PATCH_DIR;
    }

}
