/*
 * Builds a status command body: the header codes, then a label that falls back to the session key
 * when empty, the inherited formatTime, the "01"/"00" status, the payload and a suffix.
 */
package lock.command;

import android.text.TextUtils;

import com.dorsario.lock.library.LockCommand;

/**
 * 标题：状态命令<br>
 */
public class StatusCommand extends LockCommand {

    private boolean enabled;                        //状态00或01
    private String label;                           //为空时使用会话Key
    private String suffix;

    @Override
    protected String buildPlainData() {
        return new StringBuilder(64)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(getLabel())
                .append(formatTime())
                .append(getStatusCode())
                .append(getPayload())
                .append(suffix)
                .toString();
    }

    protected StatusCommand() {
        super(null, null);
    }

    public String getStatusCode() {
        return enabled ? "01" : "00";
    }

    public String getLabel() {
        if (TextUtils.isEmpty(label)) {
            // With no label, the session key appears twice in the body: once in the header and
            // once here.
            return getSessionKey();
        }
        return label;
    }
}
