/*
 * Runs on the main thread to set a blurred bitmap as the animated result screen's root background.
 * If the activity is already finishing or destroyed, the bitmap is recycled instead, because no
 * view will take it.
 */
package app.result.tasks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

public final class AnimateBackgroundApplier implements Runnable {
    public final AnimateResultActivity activity;
    public final Bitmap bitmap;

    @Override // java.lang.Runnable
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A null bitmap leaves the current background as it is.
            if (bitmap != null) {
                activity.binding.root.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        } else if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public AnimateBackgroundApplier(AnimateResultActivity animateResultActivity, Bitmap bitmap) {
        this.activity = animateResultActivity;
        this.bitmap = bitmap;
    }
}
