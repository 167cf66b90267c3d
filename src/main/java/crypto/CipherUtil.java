package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text encryption of stored fields with a text key: 3DES (TripleDesCipher) of the UTF-8 text,
 * Base64 without line breaks. The key's UTF-8 bytes are repeated or cut to the 24 bytes 3DES
 * needs.
 */
public class CipherUtil {

    public static String encrypt(String text, String key) {
        try {
            byte[] data = TripleDesCipher.encrypt(text.getBytes(StandardCharsets.UTF_8), keyBytes(key));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("encrypt failed", e);
        }
    }

    public static String decrypt(String text, String key) {
        try {
            byte[] data = TripleDesCipher.decrypt(Base64.decode(text, Base64.NO_WRAP), keyBytes(key));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }

    private static byte[] keyBytes(String key) {
        byte[] raw = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
        byte[] full = new byte[24];
        for (int i = 0; i < full.length; i++) {
            full[i] = raw.length == 0 ? 0 : raw[i % raw.length];
        }
        return full;
    }
}
