/*
 * Callback interface that hands one result of type T back to the caller.
 */
package app.util;

public interface ResultCallback<T> {
    void onResult(T t);
}
