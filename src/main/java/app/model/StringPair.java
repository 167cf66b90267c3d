/*
 * Holds two mutable strings, first and second, each null until it is set.
 */
package app.model;

public class StringPair {
    private String first;
    private String second;

    public StringPair() {
    }

    /**
     * Only second is set; first stays null.
     */
    public StringPair(String key) {
        this.second = key;
    }

    /**
     * The value argument goes to first and key goes to second.
     */
    public StringPair(String value, String key) {
        this.first = value;
        this.second = key;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
