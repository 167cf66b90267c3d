/*
 * Builds a switch command body. After the header codes comes a time in the inherited
 * monthDayFormat instead of the short timestamp format, then the text and "01" or "00" from
 * enabled. The payload comes last, with no closing marker.
 */
package lock.command;

import com.dorsario.lock.library.LockCommand;

import java.util.Date;

public class SwitchCommand extends LockCommand {

    private String text;
    private boolean enabled;

    @Override
    protected String formatTime() {
        // A new Date is taken on every call, so the value reflects when buildPlainData runs.
        return monthDayFormat.format(new Date());
    }

    @Override
    protected String buildPlainData() {
        return new StringBuilder(64)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(formatTime())
                .append(getText())
                .append(enabled ? "01" : "00")
                .append(getPayload())
                .toString();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    protected SwitchCommand() {
        super(null, null);
    }

}
