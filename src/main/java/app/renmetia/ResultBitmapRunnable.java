/*
 * Sets a prepared bitmap as the result screen's background, or recycles it when the result
 * activity is finishing or destroyed.
 */
package app.renmetia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResultBitmapRunnable implements Runnable {
    public final RenmeTiaResultActivity activity;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        // A dead activity will never show the bitmap, so its memory is released here; a null or
        // already recycled bitmap is left alone.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }

            return;
        }

        // A null bitmap keeps the current background of bgView.
        if (this.bitmap != null) {
            this.activity.binding.bgView.setBackground(new BitmapDrawable(this.activity.getResources(), this.bitmap));
        }
    }

    public ResultBitmapRunnable(RenmeTiaResultActivity renmeTiaResultActivity, Bitmap bitmap) {
        this.activity = renmeTiaResultActivity;
        this.bitmap = bitmap;
    }
}
