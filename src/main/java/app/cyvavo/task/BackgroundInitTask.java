/*
 * Decodes the activity's photo scaled to 512 and copies it. It frees the decoded source and posts
 * the copy to ApplyEditBackgroundTask on the main thread. Any failure is logged and nothing is
 * posted.
 */
package app.cyvavo.task;

import android.graphics.Bitmap;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;
import shared.log.LogSupport;

public final class BackgroundInitTask implements Runnable {
    public final CyvaVoEditActivity activity;

    public BackgroundInitTask(CyvaVoEditActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        try {
            Bitmap src = ImageUtils.decodeScaled(activity.photoPath, 512f, true);
            Bitmap out = ImageUtils.toBitmapCopy(src);
            // Only the intermediate source is recycled; the copy is handed on.
            if (src != null) src.recycle();
            ThreadUtil.runDelayedOnMain(new ApplyEditBackgroundTask(activity, out), 0);
        } catch (Throwable t) {
            LogSupport.logError("initBackground: ", t);
        }
    }
}
