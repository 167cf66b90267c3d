/*
 * Default APDU that keeps the raw bytes: process echoes them, status is 0, getData is empty and
 * prepare does nothing. toString prints the bytes as hex.
 */
package apdu;

import tools.HexCodec;

abstract class BaseApdu implements ApduCommand {

    protected byte[] data;

    public BaseApdu(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] process(byte type) {
        return data;
    }

    @Override
    public byte[] getData() {
        return new byte[0];
    }

    @Override
    public String toString() {
        return HexCodec.toHex(data);
    }

    @Override
    public byte getStatus() {
        return 0;
    }

    @Override
    public void prepare(byte type) {

    }

}
