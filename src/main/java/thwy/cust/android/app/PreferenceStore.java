package thwy.cust.android.app;

/**
 * Key-value persistence contract behind the preferences wrapper. The one-argument getters leave
 * the missing-key default to the implementation, and the two-argument ones take it as d.
 */
public interface PreferenceStore {

    String getString(String name);

    String getString(String name, String d);

    void putString(String name, String value);

    boolean getBoolean(String name);

    boolean getBoolean(String name, boolean d);

    void putBoolean(String name, boolean value);

    int getInt(String name);

    void putInt(String name, int value);

    long getLong(String name);

    void putLong(String name, long value);

    float getFloat(String name);

    void putFloat(String name, float value);
}
