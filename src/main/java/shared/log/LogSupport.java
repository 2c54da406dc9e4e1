/*
 * Writes the message and throwable to the Android error log with the tag LogSupport.
 */
package shared.log;

import android.util.Log;

/**
 * Error logging.
 */
public class LogSupport {

    public static void logError(String message, Throwable throwable) {
        Log.e("LogSupport", message, throwable);
    }
}
