/*
 * Sets a decoded bitmap as the preview background if the activity is still alive. If the activity
 * is finishing or destroyed, it recycles the bitmap instead, so a screen that will never show the
 * pixels does not hold them.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class PriviViaBackgroundRunnable implements Runnable {

    public final PriviViaActivity activity;
    public final Bitmap bitmap;

    public PriviViaBackgroundRunnable(PriviViaActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            // A null bitmap is skipped in both branches.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else if (bitmap != null) {
            activity.binding.previewLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }
}
