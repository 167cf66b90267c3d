package logging;

import java.io.PrintWriter;

/**
 * The app's one error logger: writes a caught throwable's stack trace (to stderr, or to the given
 * writer).
 */
public class ErrorLogger {

    public static void log(Throwable t) {
        if (t != null) {
            t.printStackTrace();
        }
    }

    public static void logError(Throwable t) {
        log(t);
    }

    public static void printStackTrace(Throwable t, PrintWriter writer) {
        if (t != null) {
            t.printStackTrace(writer);
        }
    }
}
