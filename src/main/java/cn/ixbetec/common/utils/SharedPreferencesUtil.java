/*
 * The preferences handle is a static field, so every caller shares the same file. init must run
 * before any getter or putter; until then the field is null and every call throws
 * NullPointerException. Each put commits through apply(), which changes the in-memory values at
 * once, so a get right after a put sees the new value while the disk write happens later.
 */
package cn.ixbetec.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to one SharedPreferences file, chosen once by init(Context, String).
 */
public class SharedPreferencesUtil {

    /**
     * This is set only by init; a second init replaces it, and every later call then goes to the
     * new file.
     */
    private static SharedPreferences preferences;

    public static void init(Context context, String prefsName) {
        // The application context is used, so the static field holds no reference to the caller's
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() reports no result; a failed disk write is not visible to the caller.
        preferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
