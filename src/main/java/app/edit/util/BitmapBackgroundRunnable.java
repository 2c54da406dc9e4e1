/*
 * Puts a prepared drawable on the edit activity's root layout as its background. If the activity
 * is already finishing or destroyed when this runs, it recycles the bitmap instead to free its
 * memory.
 */
package app.edit.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class BitmapBackgroundRunnable implements Runnable {
    public final EditServerActivity activity;
    /**
     * Recycled here only when the activity is gone and the bitmap has not been recycled already.
     */
    public final Bitmap bitmap;
    public final BitmapDrawable drawable;

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.binding.rootLayout.setBackground(drawable);
        } else if (!bitmap.isRecycled()) {
            // the screen is gone, so the background bitmap is no longer needed
            bitmap.recycle();
        }
    }

    public BitmapBackgroundRunnable(EditServerActivity editServerActivity, Bitmap bitmap, BitmapDrawable bitmapDrawable) {
        this.activity = editServerActivity;
        this.bitmap = bitmap;
        this.drawable = bitmapDrawable;
    }
}
