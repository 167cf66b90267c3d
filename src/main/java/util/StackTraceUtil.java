package util;

/**
 * The calling thread's current stack as text.
 */
public final class StackTraceUtil {

    private StackTraceUtil() {
    }

    public static String getStackTrace() {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // 0 is getStackTrace itself in Thread, 1 is this method
        for (int i = 2; i < elements.length; i++) {
            sb.append("\tat ").append(elements[i]).append('\n');
        }
        return sb.toString();
    }
}
