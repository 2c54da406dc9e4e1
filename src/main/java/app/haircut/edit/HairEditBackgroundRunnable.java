/*
 * Sets a bitmap as the editor root view's background on the main thread. If the activity is
 * already finishing or destroyed, it recycles the bitmap instead, so the bitmap's pixel memory is
 * not held for a screen that is gone.
 */
package app.haircut.edit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

public final class HairEditBackgroundRunnable implements Runnable {
    public final HairEditActivity activity;
    public final Bitmap bitmap;

    public HairEditBackgroundRunnable(final HairEditActivity activity, final Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A null bitmap leaves the current background as it is.
            if (bitmap != null) {
                activity.binding.rootView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        }
        // The activity is gone, so free the bitmap instead
        else if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
