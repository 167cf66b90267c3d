package lock.command;

import android.util.Log;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.LockCommand;

import java.util.Date;

/**
 * 标题：发送命令<br>
 */
public class SendCommand extends LockCommand {

    private String payload2;
    private String macAddress;

    @Override
    public byte[] encodeData() {
        String plain = buildPlainData();

        String timeExtra = "\u000b|}~";
        String encrypt = plain + timeExtra;

        if (AppConfig.DEBUG_LOG()) {
            Log.i("BluetoothGatt", "sendData after encode: " + encrypt);
        }

        return encrypt.getBytes();
    }

    @Override
    protected String formatTime() {
        return shortTimestampFormat.format(new Date());
    }

    @Override
    protected String buildPlainData() {
        return new StringBuilder(64)
                .append(getTypeCode())
                .append(getKeyCode())
                .append(getSessionKey())
                .append(formatTime())
                .append(getPayload2())
                .append(getPayload())
                .append(macAddress.replace(":", ""))
                .append("####")
                .toString();
    }

    public void setPayload(String payload2) {
        this.payload2 = payload2;
    }

    @Override
    public String getLockAddress() {
        return macAddress;
    }

    protected SendCommand() {
        super(null, null);
    }

    public String getPayload2() {
        return payload2;
    }
}
