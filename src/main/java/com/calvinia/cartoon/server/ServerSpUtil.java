/*
 * Keeps server-related strings and longs in one private SharedPreferences file named by SP_NAME,
 * opened through App.context on every call. Each put uses apply(), so the write to disk finishes
 * in the background.
 */
package com.calvinia.cartoon.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvinia.cartoon.App;

/**
 * 服务器相关的本地存储（token、用户 id 等）
 */
public class ServerSpUtil {
    public static final String SP_NAME = "server_sp";

    public static SharedPreferences getSp() {
        return App.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // A getString right after this on the same file already returns the new value, even before
        // the disk write ends.
        getSp().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }
}
