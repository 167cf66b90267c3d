package thwy.cust.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date formatting and parsing with SimpleDateFormat patterns, plus random digit suffixes for
 * file names.
 */
public class DateUtils {

    private static final Random RANDOM = new Random();

    /** The current time in the given pattern. */
    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String getNowTime(String pattern) {
        return formatNow(pattern);
    }

    public static String getTimeFormat(String pattern) {
        return formatNow(pattern);
    }

    public static String format(String pattern) {
        return formatNow(pattern);
    }

    /** The given time in milliseconds in the given pattern. */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Parses a date text in the given pattern to milliseconds; 0 when it does not parse. */
    public static long parseTime(String text, String pattern) {
        if (text == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseToMillis(String text, String pattern) {
        return parseTime(text, pattern);
    }

    /** Re-formats a date text from one pattern to another; the text unchanged when it does not parse. */
    public static String formatDate(String text, String inPattern, String outPattern) {
        if (text == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(text);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return text;
        }
    }

    public static String format(String text, String inPattern, String outPattern) {
        return formatDate(text, inPattern, outPattern);
    }

    /** A string of the given number of random decimal digits. */
    public static String randomDigits(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    public static String randomString(int length) {
        return randomDigits(length);
    }

    public static String getRandomString(int length) {
        return randomDigits(length);
    }

    public static String randomSuffix(int length) {
        return randomDigits(length);
    }

    public static String getRandomNumber(int length) {
        return randomDigits(length);
    }

    public static String getRandomCode(int length) {
        return randomDigits(length);
    }
}
