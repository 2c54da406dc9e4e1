/*
 * Main-thread step that sets a prepared drawable as the result screen's root background, or frees
 * its bitmap when the activity is already finishing or destroyed.
 */
package app.evvito.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

public final class ResultBackgroundTask implements Runnable {

    public final EvviToResultActivity activity;
    public final Bitmap bitmap;
    public final BitmapDrawable drawable;

    public ResultBackgroundTask(EvviToResultActivity evviToResultActivity, Bitmap bitmap, BitmapDrawable bitmapDrawable) {
        this.activity = evviToResultActivity;
        this.bitmap = bitmap;
        this.drawable = bitmapDrawable;
    }

    @Override
    public final void run() {
        // The bitmap is recycled only when it will not be shown, and one that is already recycled
        // is skipped.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.binding.root.setBackground(this.drawable);
        } else if (!this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }
}
