/*
 * Bitmap-loader callback that passes the loaded bitmap straight to the upload activity's
 * showBitmap.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import lib.image.BitmapLoader;

public final class UploadBitmapListener implements BitmapLoader.BitmapCallback {
    public final PriviViaUploadActivity activity;

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        final int defaultErrorCode = PriviViaUploadActivity.defaultErrorCode;
        activity.showBitmap(bitmap);
    }

    public UploadBitmapListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }
}
