/*
 * Builds a background bitmap from a result image off the main thread. It then posts the result to
 * the main thread, where SetBackgroundRunnable applies it.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class ProcessBackgroundRunnable implements Runnable {
    public final EditLocalActivity activity;
    public final Bitmap bitmap;

    public ProcessBackgroundRunnable(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        bitmap.getWidth();
        // The background is computed on the calling thread, which is the shared executor when
        // queued by ResultCallback.
        Bitmap background = ImageUtils.createBackgroundBitmap(bitmap);
        // SetBackgroundRunnable recycles the background instead if the activity is finishing or
        // destroyed by then.
        ThreadUtil.runDelayedOnMain(new SetBackgroundRunnable(activity, background), 0L);
    }
}
