/*
 * Main-thread step that sets a blurred bitmap as the still-image result screen's root background.
 * When the activity is finishing or destroyed, it recycles the bitmap instead, since no view will
 * hold it.
 */
package app.result.tasks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.result.ResultActivity;

public final class ResultBackgroundApplier implements Runnable {
    public final ResultActivity activity;
    public final Bitmap bitmap;

    @Override // java.lang.Runnable
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A null bitmap leaves the background unchanged.
            if (bitmap != null) {
                activity.binding.root.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        } else if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public ResultBackgroundApplier(ResultActivity resultActivity, Bitmap bitmap) {
        this.activity = resultActivity;
        this.bitmap = bitmap;
    }
}
