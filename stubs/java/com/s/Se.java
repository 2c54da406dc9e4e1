/* Stand-in for the maker's native request codec (not served by any registry): Base64 of the UTF-8 text. */
package com.s;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Se {
    /** Encodes a request body. */
    public static String e(String text) {
        return text == null ? null : Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Encodes a token. */
    public static String et(String token) {
        return e(token);
    }
}
