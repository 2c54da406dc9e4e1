/*
 * Second stage of the two-image enhancement. It receives the enhanced first image, enhances the
 * second image held in this.bitmap, and hands both to onBitmapsPrepared. If the activity is
 * finishing or destroyed at either step, it calls finish instead.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import sdk.media.enhance.BitmapCallback;
import sdk.media.enhance.EnhanceEngine;

public class EnhanceResultCallback implements BitmapCallback {
    public final DoubleUploadActivity activity;
    public final Bitmap bitmap;
    /**
     * Used as the enhancement model type for the second image, the same type that
     * UploadResultPreparer used for the first.
     */
    public final int index;

    public EnhanceResultCallback(DoubleUploadActivity activity, int index, Bitmap bitmap) {
        this.activity = activity;
        this.index = index;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A mutable copy of the first result is taken before the second enhance call starts,
            // and onBitmapsPrepared receives the copy rather than the callback's bitmap.
            final Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            EnhanceEngine.enhance(index, activity.cartoonGroup.enhanceDeNoise == 1, this.bitmap, new BitmapCallback() {
                @Override
                public void onResult(Bitmap enhanceBitmap) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.onBitmapsPrepared(copy, enhanceBitmap);
                    } else {
                        activity.finish();
                    }
                }
            });
        } else {
            activity.finish();
        }
    }
}
