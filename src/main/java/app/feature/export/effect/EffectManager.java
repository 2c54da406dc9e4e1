package app.feature.export.effect;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 特效资源缓存（单例）。导出时加载的特效图按路径缓存在这里；批量保存被取消时调用 release() 释放。
 */
public class EffectManager {

    public static final EffectManager INSTANCE = new EffectManager();

    /**
     * 特效图缓存，key 为资源路径。导出线程和主线程都会访问，所以用并发 map。
     */
    public final Map<String, Bitmap> effectCache = new ConcurrentHashMap<>();

    /**
     * Recycles every cached bitmap and empties the cache. Safe to call repeatedly and from any
     * thread; a later export loads its resources again.
     */
    public void release() {
        for (Bitmap bitmap : effectCache.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        effectCache.clear();
    }
}
