/*
 * Checked exception carrying a numeric status and a text description. getMessage returns toString,
 * so both fields appear wherever the message is shown.
 */
package thwy.cust.android.tsl.bean;

public class TslTaskException extends Exception {
    private static final long serialVersionUID = 9106188399276740144L;
    public int status;
    public String desc;

    public TslTaskException(int status_code, String desc) {
        this.status = status_code;
        this.desc = desc;
    }

    @Override
    public String getMessage() {
        return toString();
    }

    @Override
    public String toString() {
        return "TslTaskException{" +
                "status_code=" + status +
                ", desc='" + desc + '\'' +
                '}';
    }
}
