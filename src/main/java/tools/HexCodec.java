/*
 * Converts each byte to two upper-case hex digits and parses such text back. Null input gives an
 * empty result in both directions.
 */
package tools;

import java.util.Locale;

/**
 * Bytes to upper-case hex text and back.
 */
public class HexCodec {

    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xff keeps negative bytes at two digits, so -1 becomes FF.
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] fromHex(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // An odd trailing digit is dropped: "ABC" yields one byte, 0xAB.
        int len = hex.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
