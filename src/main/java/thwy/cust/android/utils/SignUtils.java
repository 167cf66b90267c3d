/*
 * Computes the MD5 digest of the text's UTF-8 bytes and writes it as 32 lower-case hex characters;
 * a null text throws NullPointerException.
 */
package thwy.cust.android.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The request signature ("Mac"): the MD5 digest of a text, as lower-case hex.
 */
public class SignUtils {

    public static String sign(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking to 0..255 drops the byte's sign, and values below 16 get a leading zero,
                // so 0x0a becomes "0a" and each byte stays two characters.
                int v = b & 0xff;
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
