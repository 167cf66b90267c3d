/*
 * Helpers for decoding, resizing, rotating and encoding bitmaps. decodeSampledFile uses
 * calculateInSampleSize to decode a reduced copy of a file, and getRotation reads the EXIF turn
 * that rotate can apply. loadBitmap, readPictureDegree and rotateBitmap forward to decodeFile,
 * getRotation and rotate.
 */
package thwy.cust.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import logging.ErrorLogger;

public class BitmapUtils {
  /**
   * 根据目标宽高，计算实际需要的采样率
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {

    int height = options.outHeight;
    int width = options.outWidth;
    int inSampleSize = 1;

    // Worked example: a 4000x3000 image with a 1000x1000 target gives ratios 4 and 3; the smaller,
    // 3, is taken and the step below raises it to 4.
    if (height > targetHeight || width > targetWidth) {
      int heightRatio = Math.round((float) height / targetHeight);
      int widthRatio = Math.round((float) width / targetWidth);
      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

      // Values 3 to 6 become 4 and 7 becomes 8; 1, 2 and anything from 8 up are kept as they are.
      if (inSampleSize >= 3) {
        if (inSampleSize < 6.5)
          inSampleSize = 4;
        else if (inSampleSize < 8)
          inSampleSize = 8;
      }
    }

    return inSampleSize;

  }

  /**
   * 读取本地采样位图
   */
  public static Bitmap decodeSampledFile(String photoPath, int targetWidth, int targetHeight) {

    // 获取本地图片尺寸
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass only fills outWidth and outHeight without allocating pixels. The second pass
    // decodes for real at the chosen sample size and returns null if the file cannot be decoded.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(photoPath, options);
    options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
    options.inJustDecodeBounds = false;

    return BitmapFactory.decodeFile(photoPath, options);
  }

  /**
   * 缩放图片
   */
  public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {

    int width = origin.getWidth();
    int height = origin.getHeight();

    // 计算缩放比例
    float scaleWidth = ((float) newWidth) / width;
    // Each axis is scaled on its own, so the aspect ratio changes unless both factors match;
    // scaling 200x100 to 100x100 gives factors 0.5 and 1.0.
    float scaleHeight = ((float) newHeight) / height;

    // 取得想要缩放的matrix参数
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidth, scaleHeight);

    // 得到新的图片
    return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
  }

  /**
   * 将Bitmap图片转成Base64字符串
   */
  public static String toBase64(Bitmap bitmap) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // PNG is lossless, so the quality of 100 has no effect; Base64.DEFAULT wraps the output with
    // line breaks.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
    byte[] appicon = baos.toByteArray();// 转为byte数组
    return Base64.encodeToString(appicon, Base64.DEFAULT);
  }

  /**
   * Decodes a picture file at full size (null when it cannot be read).
   */
  public static Bitmap decodeFile(String path) {
    return BitmapFactory.decodeFile(path);
  }

  public static Bitmap loadBitmap(String path) {
    return decodeFile(path);
  }

  /**
   * The clockwise rotation in degrees that the picture file's EXIF orientation asks for (0 if none).
   */
  public static int getRotation(String path) {
    try {
      ExifInterface exif = new ExifInterface(path);
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        // Mirrored and transposed orientations also fall here and give 0.
        default:
          return 0;
      }
    } catch (IOException e) {
      ErrorLogger.log(e);
      return 0;
    }
  }

  public static int readPictureDegree(String path) {
    return getRotation(path);
  }

  /**
   * The bitmap turned clockwise by the given degrees (the same bitmap when 0 or null).
   */
  public static Bitmap rotate(int degrees, Bitmap bitmap) {
    // Any multiple of 360, including 0 and negatives such as -360, returns the input bitmap itself
    // rather than a copy.
    if (bitmap == null || degrees % 360 == 0) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
    return rotate(degrees, bitmap);
  }

}
