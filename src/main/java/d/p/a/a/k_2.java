/*
 * Implements KeyValueStore over a SharedPreferences instance. put and get convert objects to and
 * from JSON with Gson, while putString and getString store text as is. Every write uses apply(),
 * so it changes memory at once and reaches disk in the background.
 */
package d.p.a.a;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.snapchat.kit.sdk.core.security.KeyValueStore;

import com.google.gson.Gson;

public final class k_2 implements KeyValueStore {

    public final SharedPreferences a;
    public final Gson b;

    public k_2(SharedPreferences a, Gson b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void clearEntry(@NonNull String key) {
        a.edit().remove(key).apply();
    }

    /**
     * Gson turns a null entry into the text null, which get later parses back to null.
     */
    @Override
    public final void put(@NonNull String key, Object entry) {
        String json = b.toJson(entry);
        a.edit().putString(key, json).apply();
    }

    /**
     * A null entry removes the key, as SharedPreferences treats putString with null.
     */
    @Override
    public final void putString(@NonNull String key, @Nullable String entry) {
        a.edit().putString(key, entry).apply();
    }

    @Override
    @Nullable
    public final <T> T get(@NonNull String key, Class<T> entryType) {
        // A key that was never written, or was cleared, returns null without calling Gson.
        String serialized = a.getString(key, null);
        if (serialized != null) {
            try {
                return b.fromJson(serialized, entryType);
            } catch (com.google.gson.JsonSyntaxException e) {
                // Entries that can no longer be parsed are dropped.
                a.edit().remove(key).apply();
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public final String getString(@NonNull String key, @Nullable String defaultValue) {
        return a.getString(key, defaultValue);
    }
}
