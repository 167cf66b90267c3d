/*
 * Builds a data command body: the inherited header codes, the current time in the inherited short
 * format, payload3, the inherited payload and a suffix, in that order.
 */
package lock.command;

import com.dorsario.lock.library.LockCommand;

import java.util.Date;

/**
 * 标题：数据命令<br>
 */
public class DataCommand extends LockCommand {

    private String suffix;
    private String payload3;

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
                .append(getPayload3())
                .append(getPayload())
                .append(suffix)
                .toString();
    }

    public String getPayload3() {
        return payload3;
    }

    /**
     * Stores payload3, not the inherited payload; buildPlainData places it just before
     * getPayload().
     */
    public void setPayload(String payload3) {
        this.payload3 = payload3;
    }

    protected DataCommand() {
        super(null, null);
    }

}
