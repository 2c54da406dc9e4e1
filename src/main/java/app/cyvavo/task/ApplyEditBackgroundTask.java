package app.cyvavo.task;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;

/**
 * On the main thread: puts the decoded photo behind the edit screen; recycles it when the screen
 * is gone.
 */
public final class ApplyEditBackgroundTask implements Runnable {
    public final CyvaVoEditActivity activity;
    public final Bitmap background;

    public ApplyEditBackgroundTask(CyvaVoEditActivity activity, Bitmap background) {
        this.activity = activity;
        this.background = background;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (background != null && !background.isRecycled()) background.recycle();
            return;
        }
        if (background != null) {
            activity.binding.rootLayout.setBackground(new BitmapDrawable(activity.getResources(), background));
        }
    }
}
