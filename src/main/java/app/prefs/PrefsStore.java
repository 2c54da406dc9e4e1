/*
 * Wraps one private SharedPreferences file, named at construction, reading booleans and writing
 * booleans and ints.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.FileUtils;

public class PrefsStore {

    public SharedPreferences preferences;

    public PrefsStore(String spName) {
        // FileUtils.context must be set before any store is created.
        preferences = FileUtils.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The Integer is unboxed, so value must not be null.
     */
    public void putInt(String key, Integer value) {
        preferences.edit().putInt(key, value).apply();
    }

}
