package com.dorsario.lock.library.util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES of one 8-byte block given as 16 hex digits. The key is the ASCII text given (16 characters
 * are extended with their first 8, as a two-key 3DES key); the result is 16 upper-case hex digits.
 */
public class CipherUtil {

    public static String encrypt(String hex16, String key) {
        return run(Cipher.ENCRYPT_MODE, hex16, key);
    }

    public static String decrypt(String hex16, String key) {
        return run(Cipher.DECRYPT_MODE, hex16, key);
    }

    private static String run(int mode, String hex, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(keyBytes(key), "DESede"));
            return toHex(cipher.doFinal(fromHex(hex)));
        } catch (Exception e) {
            throw new IllegalArgumentException("3DES failed for block " + hex, e);
        }
    }

    private static byte[] keyBytes(String key) {
        byte[] raw = key.getBytes();
        byte[] full = new byte[24];
        for (int i = 0; i < 24; i++) {
            full[i] = raw[i < raw.length ? i : i - 16];
        }
        return full;
    }

    private static byte[] fromHex(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }
}
