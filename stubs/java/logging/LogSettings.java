/*
 * Stand-in for the log configuration of the apkfuns LogUtils library (LogUtils.getLogConfig()),
 * which is not served here. It does nothing: each setter only returns the config so that the
 * app's fluent set-up call compiles and runs. The app logs through android.util.Log instead.
 */
package logging;

public class LogSettings {

    private static final LogSettings CONFIG = new LogSettings();

    public static LogSettings getConfig() {
        return CONFIG;
    }

    public LogSettings setAllowLog(boolean allow) {
        return this;
    }

    public LogSettings setTagPrefix(String prefix) {
        return this;
    }

    public LogSettings setShowBorders(boolean show) {
        return this;
    }

    public LogSettings setFormatTag(String format) {
        return this;
    }
}
