package app.kit.report;

import android.util.Log;

/**
 * 网络请求错误记录
 */
public class ErrorReporter {
    public static ErrorReporter instance;

    /** Number of request errors seen since start. */
    public int errorCount;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /**
     * e may be null (the server answered with a failing status); code is -1 when no response
     * arrived.
     */
    public synchronized void reportRequestError(Throwable e, int code, String url) {
        errorCount++;
        Log.e("ErrorReporter", "request error " + code + " " + url, e);
    }
}
