/*
 * Builds a command that carries a key. The constructor passes the serial code and "05" to
 * LockCommand, then copies key and token from the inherited key entity, so getKeyEntity() must be
 * usable as soon as super returns. The body adds the current time, the key, the payload and the
 * caller's extra string.
 */
package lock.command;

import com.dorsario.lock.library.LockCommand;

import java.util.Date;

/**
 * 标题：包含Key时的命令<br>
 */
public class KeyedCommand extends LockCommand {

    private final String extra;
    private final String key;
    private final String token;

    public KeyedCommand(String serialPublicCode, String extra) {
        super(serialPublicCode, "05");
        this.extra = extra;

        // The key and token are read once here; replacing them in the entity later does not change
        // these fields.
        key =  getKeyEntity().getKey();
        token = getKeyEntity().getToken();
    }

    @Override
    public String getKeyCode() {
        // Unlike key, the key code is fetched from the entity on every call.
        return getKeyEntity().getKeyCode();
    }

    @Override
    protected String formatTime() {
        return shortTimestampFormat.format(new Date());
    }

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    @Override
    protected String buildPlainData() {
        return new StringBuilder(64)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(formatTime())
                .append(getKey())
                .append(getPayload())
                .append(extra)
                .toString();
    }
}
