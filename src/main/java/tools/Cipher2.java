package tools;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (ECB, no padding) of 8-byte blocks; the key bytes are repeated to the 24 bytes 3DES needs.
 */
public class Cipher2 {

    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            byte[] full = new byte[24];
            for (int i = 0; i < 24; i++) {
                full[i] = key.length == 0 ? 0 : key[i % key.length];
            }
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(full, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("3DES failed", e);
        }
    }
}
