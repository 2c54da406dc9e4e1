/*
 * Writes one boolean preference with apply(), which returns before the value reaches disk.
 */
package app.common.support.util;

import android.content.SharedPreferences;

/**
 * Small SharedPreferences helpers.
 */
public class PrefsHelper {
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
