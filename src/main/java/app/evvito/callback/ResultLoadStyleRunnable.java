/*
 * Loads the chosen style image into activity.currentBitmap. When withBase is set, it also builds a
 * background from style 0. It then posts the UI updates. A failed main load posts
 * ResultFinishRunnable and returns. Otherwise the background update, when there is one, is queued
 * before ResultImageApplyRunnable.
 */
package app.evvito.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.edit.util.ImageUtils;

public final class ResultLoadStyleRunnable implements Runnable {
    public final EvviToResultActivity activity;
    public final int styleIndex;
    public final boolean withBase;

    public ResultLoadStyleRunnable(EvviToResultActivity activity, int styleIndex, boolean withBase) {
        this.activity = activity;
        this.styleIndex = styleIndex;
        this.withBase = withBase;
    }

    @Override
    public final void run() {
        try {
            // Any Throwable is caught here, including OutOfMemoryError, so a failed main load
            // closes the screen instead of crashing.
            activity.currentBitmap = ImageUtils.loadBitmap(activity.stylePaths.get(styleIndex), 1024.0f, true);
        } catch (Throwable e) {
            String message = "loadImageStyle: " + e;
            activity.runOnUiThread(new ResultFinishRunnable(activity));
            return;
        }
        if (withBase && activity.stylePaths.get(0) != null) {
            Bitmap baseBitmap = ImageUtils.loadBitmap(activity.stylePaths.get(0), 512.0f, true);
            Bitmap backgroundBitmap = ImageUtils.toBackgroundBitmap(baseBitmap);
            if (baseBitmap != null) {
                // The base bitmap is recycled once the background has been derived from it. Only
                // the background bitmap is kept and handed to the UI.
                baseBitmap.recycle();
            }
            if (backgroundBitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), backgroundBitmap);
                activity.runOnUiThread(new ResultBackgroundTask(activity, backgroundBitmap, drawable));
            }
        }
        activity.runOnUiThread(new ResultImageApplyRunnable(activity, styleIndex));
    }
}
