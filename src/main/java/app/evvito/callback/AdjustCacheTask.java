/*
 * Runs off the main thread: it decodes the task's result image at a requested size of 500 by 500
 * and saves it to the task model's cache path. It then hands that path to the adjust activity on
 * the main thread.
 */
package app.evvito.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class AdjustCacheTask implements Runnable {

    public final EvviToAdjustActivity activity;

    public AdjustCacheTask(EvviToAdjustActivity evviToAdjustActivity) {
        this.activity = evviToAdjustActivity;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(this.activity.taskModel.task.resultPath, 500, 500);
        String cacheImagePath = this.activity.taskModel.getCacheImagePath();
        ImageUtils.saveBitmap(bitmap, cacheImagePath);
        // A zero delay still posts the follow-up, so AdjustCacheReadyTask runs on the main thread
        // only after the file has been written.
        ThreadUtil.runDelayedOnMain(new AdjustCacheReadyTask(this.activity, cacheImagePath), 0L);
    }
}
