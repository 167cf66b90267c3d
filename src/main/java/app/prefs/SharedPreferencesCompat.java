/*
 * Looks up SharedPreferences methods by reflection once, at class load, and applyEdits saves an
 * editor with apply when the platform has it, otherwise with commit.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class SharedPreferencesCompat {
    /**
     * Each Method stays null when the running platform lacks it.
     */
    private static Method applyMethod;
    private static Method getStringSetMethod;
    private static Method putStringSetMethod;

    static {
        try {
            applyMethod = SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            applyMethod = null;
        }
        try {
            getStringSetMethod = SharedPreferences.class.getMethod("getStringSet", new Class[]{String.class, Set.class});
            putStringSetMethod = SharedPreferences.Editor.class.getMethod("putStringSet", new Class[]{String.class, Set.class});
        } catch (NoSuchMethodException e2) {
            getStringSetMethod = null;
            putStringSetMethod = null;
        }
    }

    public static void applyEdits(SharedPreferences.Editor editor) {
        if (applyMethod != null) {
            try {
                applyMethod.invoke(editor, new Object[0]);
                return;
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
            }
        }
        // Reached when apply is missing or its reflective call fails, so commit writes the edits
        // synchronously.
        editor.commit();
    }
}
