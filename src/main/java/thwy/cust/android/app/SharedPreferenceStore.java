/*
 * Implements the store contract on a private SharedPreferences file named by the caller, with one
 * editor shared by all writes. Missing keys read as "", false or -1. Every put ends with a
 * synchronous commit, so the value has been written out when the call returns.
 */
package thwy.cust.android.app;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceStore implements PreferenceStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceStore(Context context, String prefName) {
        // Taking the application context keeps the store from holding on to a shorter-lived
        // context passed by the caller.
        preferences = context.getApplicationContext().getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // This one editor is reused by every put, and each put commits its change right away.
        editor = preferences.edit();
    }

    @Override
    public String getString(String name) {
        return preferences.getString(name, "");
    }

    @Override
    public String getString(String name, String d) {
        return preferences.getString(name, d);
    }

    @Override
    public void putString(String name, String value) {
        editor.putString(name, value);
        editor.commit();
    }

    @Override
    public boolean getBoolean(String name) {
        return preferences.getBoolean(name, false);
    }

    @Override
    public boolean getBoolean(String name, boolean d) {
        return preferences.getBoolean(name, d);
    }

    @Override
    public void putBoolean(String name, boolean value) {
        editor.putBoolean(name, value);
        editor.commit();
    }

    @Override
    public int getInt(String name) {
        // -1 marks a missing int, long or float, so a stored -1 reads the same as an absent key.
        return preferences.getInt(name, -1);
    }

    @Override
    public void putInt(String name, int value) {
        editor.putInt(name, value);
        editor.commit();
    }

    @Override
    public long getLong(String name) {
        return preferences.getLong(name, -1);
    }

    @Override
    public void putLong(String name, long value) {
        editor.putLong(name, value);
        editor.commit();
    }

    @Override
    public float getFloat(String name) {
        return preferences.getFloat(name, -1);
    }

    @Override
    public void putFloat(String name, float value) {
        editor.putFloat(name, value);
        editor.commit();
    }
}
