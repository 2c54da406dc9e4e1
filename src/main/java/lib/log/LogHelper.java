package lib.log;

import android.util.Log;

/**
 * Error logging under one tag.
 */
public class LogHelper {
    public static final String TAG = "Cartoon";

    public static void logError(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
