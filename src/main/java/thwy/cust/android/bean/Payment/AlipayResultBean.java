/*
 * Parses the result string into parts on ';' and keeps the value between resultStatus={ and the
 * last '}' of the matching part. Every other part is ignored, and any shape that cannot be read
 * leaves the status as "".
 */
package thwy.cust.android.bean.Payment;

/**
 * The result string of PayTask.pay, of the form resultStatus={..};memo={..};result={..}.
 * getResultStatus() never returns null: a missing status gives "".
 */
public class AlipayResultBean {

    private String resultStatus = "";

    public AlipayResultBean(String raw) {
        if (raw == null) {
            return;
        }
        // Example: "resultStatus={x};memo={};result={y}" splits into three parts, and only the
        // first starts with resultStatus, so the status becomes "x".
        for (String part : raw.split(";")) {
            String item = part.trim();
            if (item.startsWith("resultStatus")) {
                resultStatus = valueOf(item, "resultStatus");
            }
        }
    }

    private static String valueOf(String item, String key) {
        String prefix = key + "={";
        int start = item.indexOf(prefix);
        // The last brace is used, so a value that itself contains braces is kept whole. A missing
        // prefix or closing brace gives "", and "resultStatus={}" gives "" through the substring.
        int end = item.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return item.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
