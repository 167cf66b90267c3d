/*
 * Mutable holder for a task's code, name, label, timestamp, enabled flag and text, with one getter
 * and one setter per field. It has no validation or behaviour of its own. Fields keep Java
 * defaults (zero, null or false) until set, so callers must fill every field they later read.
 */
package thwy.cust.android.tsl.bean;

public class TslTaskInfo {
    private int code;
    private String name;
    private String label;
    private long timestamp;
    private boolean enabled;
    private String text;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
