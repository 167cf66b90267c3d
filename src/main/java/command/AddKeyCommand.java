package command;

import com.dorsario.lock.library.LockCommand;

/**
 * Command that adds a key to a lock; the key data comes from the stored key of the lock.
 */
public class AddKeyCommand extends LockCommand {

    private String keyPayload;

    public AddKeyCommand(String cipherAddress, String command) {
        super(cipherAddress, command);
    }

    public void setPayload(String payload) {
        this.keyPayload = payload;
    }

    @Override
    protected String buildPlainData() {
        return new StringBuilder(64)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(formatTime())
                .append(keyPayload)
                .append(getPayload())
                .toString();
    }
}
