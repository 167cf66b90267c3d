/*
 * Builds a content command body: the inherited header codes, the current time in the inherited
 * short format, payload4, the inherited payload and a suffix, in that order.
 */
package lock.command;

import com.dorsario.lock.library.LockCommand;

import java.util.Date;

/**
 * 标题：内容命令<br>
 */
public class ContentCommand extends LockCommand {

    private String suffix;
    private String payload4;

    @Override
    protected String formatTime() {
        // A new Date is taken on every call, so the time is the moment buildPlainData runs.
        return shortTimestampFormat.format(new Date());
    }

    @Override
    protected String buildPlainData() {
        return new StringBuilder(64)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(formatTime())
                .append(getPayload4())
                .append(getPayload())
                .append(suffix)
                .toString();
    }

    public String getPayload4() {
        return payload4;
    }

    /**
     * Stores payload4, not the inherited payload; buildPlainData places it just before
     * getPayload().
     */
    public void setPayload(String payload4) {
        this.payload4 = payload4;
    }

    protected ContentCommand() {
        super(null, null);
    }

}
