package thwy.cust.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.ErrorLogger;

/**
 * Saving bitmaps as JPEG files and loading a picture file scaled to the screen.
 */
public class ImageUtils {

    /** Writes the bitmap to the path as JPEG (parent folders made); false when it fails. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            ErrorLogger.log(e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean saveBitmapFile(String path, Bitmap bitmap) {
        return saveBitmap(path, bitmap);
    }

    /** Decodes a picture file, sampled down to about the screen size. */
    public static Bitmap loadBitmap(Context context, String path) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return BitmapUtils.decodeSampledFile(path, dm.widthPixels, dm.heightPixels);
    }
}
