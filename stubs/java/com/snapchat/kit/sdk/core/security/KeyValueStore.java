/* Stand-in for Snap Kit's key-value store interface (Snap Kit, not served by any registry): strings and serialized objects kept under keys. */
package com.snapchat.kit.sdk.core.security;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface KeyValueStore {

    void clearEntry(@NonNull String key);

    void put(@NonNull String key, Object entry);

    void putString(@NonNull String key, @Nullable String entry);

    @Nullable
    <T> T get(@NonNull String key, Class<T> entryType);

    @Nullable
    String getString(@NonNull String key, @Nullable String defaultValue);
}
