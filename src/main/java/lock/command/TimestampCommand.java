/*
 * Builds a timestamp command body. The code sits before the current time in the inherited short
 * format, and the payload ends the string. 48 is only the builder's starting capacity.
 */
package lock.command;

import com.dorsario.lock.library.LockCommand;

import java.util.Date;

/**
 * 添加时间戳命令
 */
public class TimestampCommand extends LockCommand {

    private String code;

    @Override
    protected String formatTime() {
        return shortTimestampFormat.format(new Date());
    }

    @Override
    protected String buildPlainData() {
        return new StringBuilder(48)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(getCode())
                .append(formatTime())
                .append(getPayload())
                .toString();
    }

    public String getCode() {
        return code;
    }

    protected TimestampCommand() {
        super(null, null);
    }

}
