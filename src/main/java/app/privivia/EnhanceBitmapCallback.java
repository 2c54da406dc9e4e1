/*
 * Receives the first enhanced bitmap, then enhances the second source bitmap with the same type
 * and denoise setting, and passes both results to applyKoloroFilter. Each result arrives
 * asynchronously, so each step checks the activity is still alive and finishes it otherwise.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import sdk.media.enhance.BitmapCallback;
import sdk.media.enhance.EnhanceEngine;

public class EnhanceBitmapCallback implements BitmapCallback {
    public final DoubleAnimateUploadActivity activity;
    public final int enhanceType;
    public final Bitmap sourceBitmap;

    public EnhanceBitmapCallback(DoubleAnimateUploadActivity activity, int enhanceType, Bitmap sourceBitmap) {
        this.activity = activity;
        this.enhanceType = enhanceType;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onResult(final Bitmap result) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A mutable copy with the same config is taken from the first result before the second
            // enhance starts.
            final Bitmap copy = result.copy(result.getConfig(), true);
            EnhanceEngine.enhance(enhanceType,
                    activity.cartoonGroup.enhanceDeNoise == 1,
                    sourceBitmap,
                    new BitmapCallback() {
                        @Override
                        public void onResult(Bitmap secondResult) {
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                // The order matters: the copy of the first result goes first and
                                // the second enhanced bitmap second.
                                activity.applyKoloroFilter(copy, secondResult);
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
