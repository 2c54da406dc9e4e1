package app.util;

/**
 * Told whether an operation succeeded.
 */
public interface BooleanCallback {
    void onResult(boolean isSuccess);
}
