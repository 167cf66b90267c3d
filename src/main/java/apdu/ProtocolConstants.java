/*
 * Adds a nine-byte protocol id table; isVersionFour checks index 2, so content needs three bytes.
 */
package apdu;

public class ProtocolConstants extends NfcConstants {

    public static final byte[] protocolIds = new byte[]{
            0x01,
            0x01,
            0x06,
            0x0a,
            0x0b,
            0x0c,
            0x0d,
            0x0e,
            0x0f};

    public static boolean isVersionFour(byte[] content) {
        return content[2] == 0x04;
    }

}
