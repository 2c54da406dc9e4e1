/*
 * Puts a bitmap on the adjust screen's root view as its background, but only while the activity is
 * neither finishing nor destroyed; otherwise the bitmap is recycled rather than shown.
 */
package app.evvito.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.edit.util.ImageUtils;

public final class AdjustBackgroundRunnable implements Runnable {
    public final EvviToAdjustActivity activity;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        EvviToAdjustActivity evviToAdjustActivity = this.activity;
        if (!evviToAdjustActivity.isFinishing() && !evviToAdjustActivity.isDestroyed()) {
            // A null bitmap on a live activity leaves the current background as it is.
            if (bitmap != null) {
                evviToAdjustActivity.binding.root.setBackground(new BitmapDrawable(evviToAdjustActivity.getResources(), bitmap));
                return;
            }
            return;
        }
        // Reached only when the activity is finishing or destroyed, so the bitmap goes to
        // ImageUtils.recycleBitmap and no view is touched.
        ImageUtils.recycleBitmap(bitmap);
    }

    public AdjustBackgroundRunnable(EvviToAdjustActivity evviToAdjustActivity, Bitmap bitmap) {
        this.activity = evviToAdjustActivity;
        this.bitmap = bitmap;
    }
}
