/*
 * onProgress has an empty default, so implementers need to override only onCallback.
 */
package lightcone.com.pack.bean;

/**
 * 滤镜/特效处理的回调：结果（通常是 Bitmap，失败为 null）和状态码，进度可选。
 */
public interface FilterCallback {
    void onCallback(Object result, int code);

    default void onProgress(float progress) {
    }
}
