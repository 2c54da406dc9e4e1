/*
 * Sets a bitmap as the result screen's root background on the UI thread. If the activity is
 * finishing or destroyed, the bitmap is recycled instead, since no view will hold it. A null
 * bitmap changes nothing.
 */
package app.cyvavo.task;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

public final class SetBackgroundTask implements Runnable {

    public final CyvaVoResultActivity activity;
    public final Bitmap background;

    public SetBackgroundTask(CyvaVoResultActivity activity, Bitmap background) {
        this.activity = activity;
        this.background = background;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            // The isRecycled check keeps the bitmap from being recycled twice.
            if (background != null && !background.isRecycled()) background.recycle();
            return;
        }
        if (background != null) {
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), background);
            activity.binding.rootLayout.setBackground(drawable);
        }
    }
}
