package app.ar.feature;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.edit.util.ImageUtils;

/**
 * Task to set the background of ArSaveActivity
 *
 */
public final class SaveBackgroundTask implements Runnable {

    public final ArSaveActivity activity;
    public final Bitmap bitmap;

    public SaveBackgroundTask(ArSaveActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Only a live activity takes the bitmap. Once it is finishing or destroyed, nothing will
        // show the bitmap, so it is handed to recycleBitmap.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Set the background of the activity's root layout
            // to the given bitmap if it is not null
            if (bitmap != null) {
                activity.binding.rootLayout.setBackground(
                        new BitmapDrawable(activity.getResources(), bitmap));
            }
        } else {
            // Release the bitmap's memory
            ImageUtils.recycleBitmap(bitmap);
        }
    }
}
