package com.calvinia.cartoon.feature.privivia.dispersion.bean;

import android.app.ActivityManager;
import android.content.Context;

import com.calvinia.cartoon.App;

/**
 * 消散效果的渲染画布上限：图片按比例缩进 maxSize x maxSize。内存大的设备用大画布。
 */
public class DrawSize {
    public static final DrawSize SMALL = new DrawSize(720f, 2f);
    public static final DrawSize LARGE = new DrawSize(1080f, 4f);
    /** The size in use, picked once from the device memory. */
    public static final DrawSize useSize = pick();

    public final float maxSize;
    /** Total memory of the device in GB. */
    public final float memoryGb;

    public DrawSize(float maxSize, float memoryGb) {
        this.maxSize = maxSize;
        this.memoryGb = memoryGb;
    }

    private static DrawSize pick() {
        try {
            ActivityManager am = (ActivityManager) App.context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            float gb = info.totalMem / 1e9f;
            // More than 3 GB of RAM takes the large canvas.
            return new DrawSize(gb > 3f ? 1080f : 720f, gb);
        } catch (Throwable e) {
            return SMALL;
        }
    }
}
