/*
 * Handles APDUs sent by a lock during NFC card emulation. getStatus reads the command byte, and
 * process dispatches on it and records progress in the shared session held by
 * CardEmulationManager. The MAC step looks up a stored key and builds the open data. That data is
 * saved as the session key, so a later key-error command can compare its payload with what was
 * sent.
 */
package apdu;

import android.text.TextUtils;

import com.dorsario.lock.library.util.CipherUtil;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.nfc.CardEmulationManager;

import tools.Cipher2;
import tools.Digest;
import tools.HexCodec;
import util.Logger;
import tools.StringCodec;

import nfc.NfcSession;

import java.util.Arrays;

public class LockApdu extends BaseApdu {

    public LockApdu(byte[] data) {
        super(data);
    }

    /**
     * Frames shorter than six bytes, or without 16 at index 4, report 6, which process handles as
     * the key-error command. Otherwise index 5 is the command, e.g. {.., .., .., .., 16, 1} gives
     * 1, the MAC step.
     */
    @Override
    public byte getStatus() {
        if (data.length < 6 || data[4] != 16) {
            return 6;
        }
        return data[5];
    }

    @Override
    public byte[] process(byte status) {
        // Each known command updates the session state before replying; values outside 1 to 6 only
        // log and get unknownBytes.
        switch (status) {
            case 0x01:
                Logger.debug("CommandAPDU", "D_SEND_MAC");
                return resolveKey();
            case 0x02:
                Logger.debug("CommandAPDU", "D_REQUEST_KEY");
                CardEmulationManager.getInstance().getSession().state = NfcSession.State.waiting;
                return ApduCommand.waitingBytes;
            case 0x03:
                Logger.debug("CommandAPDU", "D_REQUEST_LIFT_KEY");
                CardEmulationManager.getInstance().getSession().state = NfcSession.State.waiting;
                return ApduCommand.waitingBytes;
            case 0x04:
                Logger.debug("CommandAPDU", "D_OPEN_SUCCESS");
                CardEmulationManager.getInstance().getSession().state = NfcSession.State.success;
                CardEmulationManager.getInstance().getSession().message = "password_right";
                return ApduCommand.doneBytes;
            case 0x05:
                Logger.debug("CommandAPDU", "D_OPEN_FAILURE");
                CardEmulationManager.getInstance().getSession().state = NfcSession.State.failure;
                return ApduCommand.doneBytes;
            case 0x06:
                Logger.debug("CommandAPDU", "D_KEY_ERROR");
                // A payload equal to the session key stored by resolveKey ends with keyErrorBytes;
                // any other payload counts as a retry.
                if (keyMatches()) {
                    CardEmulationManager.getInstance().getSession().state = NfcSession.State.keyError;
                    CardEmulationManager.getInstance().getSession().message = "password_error";
                    return ApduCommand.keyErrorBytes;
                } else {
                    // Starting from 0, four mismatches increment the count and get continueBytes,
                    // and the fifth, seen at count 4, gets noKeyBytes.
                    if (CardEmulationManager.getInstance().getSession().retryCount > 3) {
                        return ApduCommand.noKeyBytes;
                    } else {
                        CardEmulationManager.getInstance().getSession().retryCount++;
                        return ApduCommand.continueBytes;
                    }
                }
        }

        Logger.debug("CommandAPDU", "UN_KNOW");

        return ApduCommand.unknownBytes;
    }

    /**
     * Compares the length-prefixed field at index 7 with the session key; a bad length or a size
     * mismatch returns false before copying.
     */
    public boolean keyMatches() {
        int len = fieldLength();
        if (len < 0) return false;
        byte[] target = CardEmulationManager.getInstance().getSession().key;
        if (len != target.length) return false;

        byte[] localKeyRaw = new byte[len];
        System.arraycopy(data, 7, localKeyRaw, 0, len);

        return Arrays.equals(localKeyRaw, target);
    }

    /**
     * Reads the signed length byte at index 6, which must fit in the bytes from index 7 on.
     * Example: a 10-byte frame allows 0 to 3, and a length byte of 4 gives -1.
     */
    private int fieldLength() {
        if (data.length < 7) return -1;
        int len = data[6];
        if (len < 0 || len > data.length - 7) return -1;
        return len;
    }

    public boolean isSuccess() {
        return getStatus() == 0x01;
    }


    /**
     * 根据收到的锁MAC查找钥匙并生成开门数据
     */
    private byte[] resolveKey() {
        int len = fieldLength();
        // A bad length field returns unknownBytes before the session is touched.
        if (len < 0) {
            return ApduCommand.unknownBytes;
        }
        byte[] macRaw = new byte[len];
        System.arraycopy(data, 7, macRaw, 0, len);
        // The MAC bytes are rendered as hex and run through StringCodec.decode to form the string
        // that loadKey looks up.
        String mac = StringCodec.decode(HexCodec.toHex(macRaw));

        CardEmulationManager.getInstance().getSession().state = NfcSession.State.receiveMac;

        KeyBean keyBean = CardEmulationManager.getInstance().loadKey(mac);
        CardEmulationManager.getInstance().getSession().state = NfcSession.State.searchKey;

        if (keyBean == null) {
            CardEmulationManager.getInstance().getSession().state = NfcSession.State.noKey;
            // With no key found, the current key is cleared so an earlier one does not stay
            // selected.
            CardEmulationManager.getInstance().getCurrentKey().clear();
            return ApduCommand.noKeyBytes;
        }

        // The key becomes current before the checks below, so a key they reject still stays
        // current.
        CardEmulationManager.getInstance().setCurrentKey(keyBean);

        // Checks run in order and the first failure sets the message: empty token, status bit 2,
        // status bit 4, inactive, invisible. A key with bits 2 and 4 both set reports overdue.
        if (TextUtils.isEmpty(keyBean.nfcState.nfcToken)) {
            CardEmulationManager.getInstance().getSession().state = NfcSession.State.keyError;
            CardEmulationManager.getInstance().getSession().message = "password_error";
            return ApduCommand.noKeyBytes;
        }

        if ((keyBean.nfcState.nfcStatus & 2) != 0) {
            CardEmulationManager.getInstance().getSession().state = NfcSession.State.overdue;
            CardEmulationManager.getInstance().getSession().message = "password_overdue";
            return ApduCommand.noKeyBytes;
        }
        if ((keyBean.nfcState.nfcStatus & 4) != 0) {
            CardEmulationManager.getInstance().getSession().state = NfcSession.State.expire;
            CardEmulationManager.getInstance().getSession().message = "password_expire";
            return ApduCommand.noKeyBytes;
        }
        if (!keyBean.isActive) {
            CardEmulationManager.getInstance().getSession().state = NfcSession.State.hidden;
            CardEmulationManager.getInstance().getSession().message = "password_hidden";
            return ApduCommand.noKeyBytes;
        }
        if (!keyBean.isVisible) {
            CardEmulationManager.getInstance().getSession().state = NfcSession.State.disable;
            CardEmulationManager.getInstance().getSession().message = "password_disable";
            return ApduCommand.noKeyBytes;
        }

        byte[] keyByte;

        // Type 0 keys encrypt a 16-character hex string with CipherUtil; other types encrypt the
        // raw token bytes with Cipher2 under a copy of the open tag.
        if (keyBean.type == 0) {
            String timeHex;
            // A missing time, or one under six characters, becomes "000000", so the prefix taken
            // from characters 4 and 5 is "00".
            if (TextUtils.isEmpty(keyBean.nfcState.time) || keyBean.nfcState.time.length() < 6) {
                timeHex = "000000";
            } else {
                timeHex = keyBean.nfcState.time;
            }

            String randomHex = Digest.compute(keyBean.nfcState.randomSeed);
            String open = timeHex.substring(4, 6) + keyBean.nfcState.nfcToken + randomHex;
            // The plaintext is that prefix, the token and the digest of the random seed; any
            // length other than 16 gives NfcSession.EMPTY without encrypting.
            if (open.length() != 16) {
                keyByte = NfcSession.EMPTY;
            } else {
                // The IV is the token twice plus its first four characters, e.g. a 6-character
                // token gives 6 + 6 + 4 = 16 characters.
                String iv = keyBean.nfcState.nfcToken + keyBean.nfcState.nfcToken + keyBean.nfcState.nfcToken.substring(0, 4);
                keyByte = HexCodec.fromHex(CipherUtil.encrypt(open.toUpperCase(), iv));
            }
        } else {
            byte[] keyOriginByte = HexCodec.fromHex(keyBean.nfcState.nfcToken);

            byte[] keyTransferByte = Cipher2.encrypt(NfcConstants.getOpenTag(), keyOriginByte);

            // With the expire bit clear or no tag, the encrypted token is sent alone; otherwise a
            // length byte and tag bytes follow it.
            if ((keyBean.nfcState.nfcStatus & 4) == 0 || TextUtils.isEmpty(keyBean.nfcState.nfcTag)) {
                keyByte = keyTransferByte;
            } else {
                byte[] randomBytes = HexCodec.fromHex(keyBean.nfcState.nfcTag);

                keyByte = new byte[(1 + keyTransferByte.length + (randomBytes.length & 0xFF))];
                System.arraycopy(keyTransferByte, 0, keyByte, 0, keyTransferByte.length);

                int length = randomBytes.length & 0xFF;
                keyByte[keyTransferByte.length] = (byte) length;

                System.arraycopy(randomBytes, 1, keyByte, keyTransferByte.length + 1, length);
            }
        }

        // Saved so a later key-error command can be checked by keyMatches.
        CardEmulationManager.getInstance().getSession().key = keyByte;
        return keyByte;
    }

}
