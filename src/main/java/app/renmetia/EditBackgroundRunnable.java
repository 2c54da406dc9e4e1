/*
 * Applies a prepared bitmap as the edit canvas background, or recycles the bitmap if the edit
 * activity is already finishing or destroyed.
 */
package app.renmetia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaEditActivity;

public final class EditBackgroundRunnable implements Runnable {

    public final RenmeTiaEditActivity activity;
    public final Bitmap bitmap;

    public EditBackgroundRunnable(RenmeTiaEditActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // On a dead activity nothing will display the bitmap, so it is recycled here to free its
        // pixels; a null or already recycled bitmap is skipped.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
            return;
        }
        // A null bitmap leaves the canvas background as it was.
        if (this.bitmap != null) {
            this.activity.binding.canvas.setBackground(new BitmapDrawable(this.activity.getResources(), this.bitmap));
        }
    }
}
