/*
 * Writes every message to the Android log under one fixed tag, putting the caller's tag and the
 * current thread name in front of the text. The static enabled flag gates every method. The lazy
 * variants take a provider that is only called when logging is on, so building the message costs
 * nothing when disabled. Throwable variants append a stack trace rendered through ErrorLogger.
 */
package util;

import android.util.Log;

import logging.ErrorLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger
{

    public static final String TAG = "NfcLibrary";
    /**
     * Mutable and unsynchronized; setting it false silences all methods at once.
     */
    public static boolean enabled = true;


    public static void verbose(String tag, String msg)
    {
        if (enabled)
            Log.v(TAG, formatMessage(tag, msg));
    }


    public static void debug(String tag, String msg)
    {
        if (enabled)
            Log.d(TAG, formatMessage(tag, msg));
    }


    public static void info(String tag, String msg)
    {
        if (enabled)
            Log.i(TAG, formatMessage(tag, msg));
    }


    public static void warn(String tag, String msg)
    {
        if (enabled)
            Log.w(TAG, formatMessage(tag, msg));
    }


    public static void warnWithThrowable(String tag, String msg, Throwable e)
    {
        if (enabled)
            Log.w(TAG, formatMessage(tag, msg + " Exception: " + getStackTraceString(e)));
    }


    public static void error(String tag, String msg)
    {
        if (enabled)
            Log.e(TAG, formatMessage(tag, msg));
    }


    public static void errorWithThrowable(String tag, String msg, Throwable e)
    {
        if (enabled)
            Log.e(TAG, formatMessage(tag, msg + " Exception: " + getStackTraceString(e)));
    }


    private static String formatMessage(String tag, String msg)
    {
        // For example, tag "Net", message "ok" on thread "main" gives "[Net]  [Thread:main] ok",
        // with two spaces after the tag.
        return "[" + tag + "] " +
                " [Thread:" + Thread.currentThread().getName() + "] " +
                msg;
    }


    private static String getStackTraceString(Throwable tr)
    {
        StringWriter sw = new StringWriter(1024);
        PrintWriter pw = new PrintWriter(sw);
        ErrorLogger.printStackTrace(tr, pw);
        // Closing the PrintWriter flushes buffered output into the StringWriter before it is read.
        pw.close();

        return sw.toString();
    }

    public static void debugLazy(String tag, MessageProvider msgProvider)
    {
        if (enabled)
            Log.d(TAG, formatMessage(tag, msgProvider.get()));
    }

    public static void errorLazy(String tag, MessageProvider msgProvider)
    {
        if (enabled)
            Log.e(TAG, formatMessage(tag, msgProvider.get()));
    }

    /**
     * Use this function if message concatenation is required.
     */
    public interface MessageProvider
    {
        String get();
    }

}
