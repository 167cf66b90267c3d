/*
 * Contract for one APDU exchange: process turns a command byte into reply bytes, and the six-byte
 * constants are fixed replies that implementations return.
 */
package apdu;

public interface ApduCommand {

    byte[] continueBytes = new byte[]{10, 10, 10, 10, 10, 10};
    byte[] waitingBytes = new byte[]{11, 11, 11, 11, 11, 11};
    byte[] noKeyBytes = new byte[]{12, 12, 12, 12, 12, 12};
    byte[] unknownBytes = new byte[]{13, 13, 13, 13, 13, 13};
    byte[] doneBytes = new byte[]{14, 14, 14, 14, 14, 14};
    byte[] keyErrorBytes = new byte[]{15, 15, 15, 15, 15, 15};

    byte getStatus();

    byte[] process(byte type);

    /**
     * 在某次指令后返回输出内容前操作
     */
    void prepare(byte type);

    byte[] getData();

}
