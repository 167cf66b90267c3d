package qrcode;

import android.graphics.Bitmap;

/**
 * The same job as {@link QRCodeUtils#createQRCode}, under the name the About screen uses.
 */
public class QrCodeEncoder {

    public static Bitmap encode(String content, int width, int height, Bitmap logo) {
        return QRCodeUtils.createQRCode(content, width, height, logo);
    }
}
