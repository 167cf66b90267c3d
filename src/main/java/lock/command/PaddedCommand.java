/*
 * Builds a command body of header codes, the current time, the tag and the payload, followed by
 * the title padded with '#' to 30 characters and the code padded to 14, then closed by "00". The
 * two getters do the padding, so the body always reflects the current title and code.
 */
package lock.command;

import android.text.TextUtils;

import com.dorsario.lock.library.LockCommand;

import java.util.Date;

/**
 * 标题：填充命令<br>
 */
public class PaddedCommand extends LockCommand {

    private String tag;
    private String title;
    private String code;

    @Override
    protected String formatTime() {
        return shortTimestampFormat.format(new Date());
    }

    @Override
    protected String buildPlainData() {
        return new StringBuilder(94)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(formatTime())
                .append(getTag())
                .append(getPayload())
                .append(getPaddedTitle())
                .append(getPaddedCode())
                .append("00")
                .toString();
    }

    public String getTag() {
        return tag;
    }

    public String getPaddedTitle() {
        // Pads only a non-empty title shorter than 30 characters: "Door" becomes "Door" plus 26
        // '#'. A null or empty title, or one of 30 or more characters, is returned unchanged, so
        // long titles are not cut.
        if (!TextUtils.isEmpty(title) && title.length() < 30) {
            StringBuilder builder = new StringBuilder(30);
            builder.append(title);

            while (builder.length() < 30) {
                builder.append("#");
            }
            return builder.toString();
        }
        return title;
    }

    public String getPaddedCode() {
        // A code of 14 or more characters passes through untouched. A shorter code is padded, and
        // a null or empty code yields 14 '#'. For example, "12345" becomes "12345#########".
        if (!TextUtils.isEmpty(code) && code.length() >= 14) {
            return code;
        }
        StringBuilder builder = new StringBuilder(14);
        if (code != null) {
            builder.append(code);
        }

        while (builder.length() < 14) {
            builder.append("#");
        }
        return builder.toString();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    protected PaddedCommand() {
        super(null, null);
    }

}
