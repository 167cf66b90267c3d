/*
 * Builds the plain-text body of a configuration command. It joins the inherited type code, key
 * code and session key, then the user and lock IDs, the inherited payload and the device name,
 * serial and version, and closes with "##". Only password has a setter here.
 */
package lock.command;

import com.dorsario.lock.library.LockCommand;

/**
 * 标题：构建Config命令<br>
 */
public class ConfigCommand extends LockCommand {

    private String password;

    private String deviceName;
    private String serial;
    private String version;
    private String userId;
    private String lockId;

    protected ConfigCommand() {
        super(null, null);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected String buildPlainData() {
        // The order of the appends sets the field layout. 84 is only the builder's starting
        // capacity, and a longer result still fits.
        return new StringBuilder(84)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(userId)
                .append(lockId)
                .append(getPayload())
                .append(deviceName)
                .append(serial)
                .append(version)
                .append("##")
                .toString();
    }


}
