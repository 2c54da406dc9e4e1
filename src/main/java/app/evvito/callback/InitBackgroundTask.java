/*
 * Builds a background from a scaled copy of the task result off the main thread and hands it to
 * AdjustBackgroundRunnable on the main thread; on any error the problem is only logged and no
 * background is delivered.
 */
package app.evvito.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import common.helper.BitmapToRawWriter;
import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class InitBackgroundTask implements Runnable {

    public final EvviToAdjustActivity activity;

    public InitBackgroundTask(EvviToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = ImageUtils.loadScaledBitmap(activity.taskModel.task.resultPath, 512.0F, true);
            Bitmap background = ImageUtils.createBackground(bitmap);
            // The scaled source is freed once the background exists; the null check skips recycle
            // when loading gave no bitmap.
            if (bitmap != null) {
                bitmap.recycle();
            }
            ThreadUtil.runDelayedOnMain(new AdjustBackgroundRunnable(activity, background), 0L);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("initBackground: ", e);
        }
    }
}
