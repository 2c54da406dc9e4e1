/*
 * Keeps one shared masked bitmap and a density value as static state for a particle effect.
 * applyMask cuts the source by the mask's alpha into a fresh copy and replaces the previous
 * result; flush recycles it and clears it. The synchronized methods lock on the class, so they do
 * not interleave.
 */
package common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 粒子消散效果的人像蒙版：applyMask 生成抠出的人像，setDensity 设粒子密度，flush 丢弃缓存结果。
 */
public class FileUtils {

    /** 最近一次 applyMask 得到的人像（蒙版外透明），flush 后为 null */
    public static Bitmap maskedBitmap;
    /** 粒子密度，0 到 1 */
    public static float density = 0.5f;

    /** 用 mask 的透明度抠出 source，结果存进 maskedBitmap；source 与 mask 不变 */
    public static synchronized void applyMask(Bitmap source, Bitmap mask) {
        // Bad input returns early and leaves the previous maskedBitmap in place.
        if (source == null || mask == null || source.isRecycled() || mask.isRecycled()) {
            return;
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps the copy's pixels only where the mask is opaque. The mask is stretched to
        // the result's size, so inputs of different sizes still line up.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(result).drawBitmap(mask, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        if (maskedBitmap != null && !maskedBitmap.isRecycled()) {
            maskedBitmap.recycle();
        }
        maskedBitmap = result;
    }

    public static synchronized void setDensity(float value) {
        // Clamped: 1.4 becomes 1 and -0.2 becomes 0.
        density = Math.max(0f, Math.min(1f, value));
    }

    /** 释放 applyMask 的结果 */
    public static synchronized void flush() {
        if (maskedBitmap != null && !maskedBitmap.isRecycled()) {
            maskedBitmap.recycle();
        }
        maskedBitmap = null;
    }

    /** 缩放到 width 宽并保持比例，高度至少 minHeight */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int minHeight, boolean filter) {
        if (bitmap == null || width <= 0) {
            return null;
        }
        // Example: a 1000x500 bitmap at width 300 gives height 150, which is raised to minHeight
        // if that is larger.
        int height = Math.max(minHeight, Math.round(width * 1f * bitmap.getHeight() / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }
}
