/*
 * Holds the eight-byte open tag; getOpenTag returns a copy.
 */
package apdu;

public class NfcConstants {
    public static final byte[] openTag = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    public static byte[] getOpenTag() {
        return openTag.clone();
    }
}
