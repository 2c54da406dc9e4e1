/*
 * Single no-argument method that signals some work has finished.
 */
package app.util.callback;

/**
 * 无参数的完成回调，例如相册缓存就绪或人脸扫描结束（见 FileCache）。可能在后台线程调用。
 */
public interface ActivityCallback {
    void callback();
}
