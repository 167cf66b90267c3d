/*
 * Builds the phone's reply frame. The constructor prefixes the payload with three bytes, and
 * prepare fills the first two from the lock's command before process returns the frame.
 */
package apdu;

import com.dorsario.lock.sdk.nfc.CardEmulationManager;
import nfc.NfcSession;

public class SendApdu extends BaseApdu {

    private static final byte[] headerA = new byte[]{0x01, 0x02, 0x06, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a};
    private static final byte[] headerB = new byte[]{0x01, 0x04, 0x06, 0x0b, 0x0b, 0x0b, 0x0b, 0x0b, 0x0b};

    public SendApdu(byte[] data) {
        super(data);
        // Index 2 holds the payload length, so a 4-byte payload becomes {1, code, 4, p0, p1, p2,
        // p3} once prepared.
        byte len = (byte) (data.length & 0xFF);
        byte[] contentB = new byte[3 + len];
        System.arraycopy(data, 0, contentB, 3, len);
        contentB[2] = (byte) (len & 0xFF);
        this.data = contentB;
    }

    @Override
    public byte getStatus() {
        // Reads the reply code that prepare writes at index 1; it is 0 until prepare runs.
        return data[1];
    }

    @Override
    public byte[] process(byte status) {
        prepare(status);
        return data;
    }

    @Override
    public void prepare(byte status) {
        data[0] = 0x01;
        // Maps commands to reply codes: 1 to 3, 2 and 3 to 4, 4 and 5 to 7, 6 to 8, 126 to 3, and
        // 127 to 5, which also marks the session noKey. Other values leave index 1 unchanged.
        switch (status) {
            case 0x01:
                data[1] = 0x03;
                break;
            case 0x02:
                data[1] = 0x04;
                break;
            case 0x03:
                data[1] = 0x04;
                break;
            case 0x04:
                data[1] = 0x07;
                break;
            case 0x05:
                data[1] = 0x07;
                break;
            case 0x06:
                data[1] = 0x08;
                break;
            default:
                switch (status) {
                    case 126:
                        data[1] = 3;
                        break;
                    case 127:
                        data[1] = 5;
                        CardEmulationManager.getInstance().getSession().state = NfcSession.State.noKey;
                        break;
                }

        }
    }

    @Override
    public byte[] getData() {
        return data;
    }

    public static byte[] getHeaderB() {
        return headerB;
    }

}
