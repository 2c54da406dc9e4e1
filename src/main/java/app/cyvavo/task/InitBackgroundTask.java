/*
 * A background step that loads the result activity's image scaled with 512 as the size argument,
 * corrects its orientation, and frees the scaled bitmap. It then posts an ApplyBackgroundTask with
 * the corrected bitmap to the main thread. Any failure is only logged, and no background is
 * applied.
 */
package app.cyvavo.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import common.helper.BitmapToRawWriter;

import java.util.Objects;

public final class InitBackgroundTask implements Runnable {
    public final CyvaVoResultActivity activity;

    public InitBackgroundTask(CyvaVoResultActivity cyvaVoResultActivity) {
        this.activity = cyvaVoResultActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            Bitmap loadScaledBitmap = ImageUtils.loadScaledBitmap(activity.imagePath, 512.0f, true);
            Bitmap correctOrientation = ImageUtils.correctOrientation(loadScaledBitmap);
            // The scaled bitmap is freed only after correctOrientation has read it.
            if (loadScaledBitmap != null) {
                loadScaledBitmap.recycle();
            }
            ThreadUtil.runDelayedOnMain(new ApplyBackgroundTask(activity, correctOrientation), 0L);
        } catch (Throwable throwable) {
            BitmapToRawWriter.logError("initBackground: ", throwable);
        }
    }
}
