/*
 * Holds the changeable state of one NFC lock session: its State, connection flag, start and end
 * times, message, retry count and key bytes. reset() returns every field to its idle value, with
 * -1 marking unset times.
 */
package nfc;

public class NfcSession {

    public State state = State.original;

    public boolean connected;

    public long startTime;

    public long endTime;

    public String message;

    public int retryCount;

    public byte[] key = EMPTY;

    public static final byte[] EMPTY = new byte[0];


    public void reset() {
        state = State.original;
        connected = false;
        startTime = -1;
        endTime = -1;
        message = "";
        retryCount = 0;
        key = EMPTY;
    }


    public enum State {
        original, receiveMac, searchKey, waiting, success, failure, keyError, needNetwork, overdue, expire, hidden, disable, noKey
    }


}
