package com.calvinia.cartoon.server;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Codec of the "data" field in server replies: Base64 of UTF-8 JSON text.
 */
public class EncryptUtil {

    /**
     * Returns null when the text is empty or not valid Base64.
     */
    public static String decrypt(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
