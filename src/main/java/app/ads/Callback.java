/*
 * Single-method callback that delivers one value of type T.
 */
package app.ads;

public interface Callback<T> {
    void onCallback(T t);
}
