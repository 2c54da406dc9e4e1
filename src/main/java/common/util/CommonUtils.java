/*
 * Two static shortcuts: a StringBuilder seeded with text, and error logging under the CommonUtils
 * tag that includes the throwable's stack trace.
 */
package common.util;

import android.util.Log;

/**
 * StringBuilder shortcut and error logging.
 */
public class CommonUtils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("CommonUtils", message, throwable);
    }
}
