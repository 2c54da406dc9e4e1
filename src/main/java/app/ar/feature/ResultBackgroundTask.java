package app.ar.feature;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.ar.ArResultActivity;

/**
 * Runnable task to set the background of the AR result activity
 * to a drawable created from the given bitmap.
 */
public final class ResultBackgroundTask implements Runnable {
    public final ArResultActivity activity;
    public final Bitmap bitmap;

    public ResultBackgroundTask(ArResultActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    /**
     * It touches rootLayout, so it must run on the main thread.
     */
    @Override
    public final void run() {

        // 如果activity不是finish状态
        // If the activity is not in finishing or destroyed state
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Check if the bitmap is not null
            if (bitmap != null) {
                // Set the bitmap as the new background of the view
                activity.binding.rootLayout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        } else if (bitmap != null) {
            // Check if the bitmap is not already recycled
            if (!bitmap.isRecycled()) {
                // Recycle the bitmap to free up memory
                bitmap.recycle();
            }
        }
    }
}
