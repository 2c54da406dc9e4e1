/*
 * Receives a cover image from an asynchronous callback, stores it on the upload activity, then
 * passes FinishRunnable to the UI thread.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.ads.Callback;

public class CoverBitmapCallback implements Callback {
    public final PriviViaUploadActivity activity;

    public CoverBitmapCallback(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Object coverBitmap) {
        // A non-Bitmap argument throws ClassCastException here, while null is stored as is.
        activity.coverBitmap = (Bitmap) coverBitmap;
        activity.runOnUiThread(new FinishRunnable(this));
    }
}
