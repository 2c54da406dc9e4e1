/*
 * Starts the two-face mix for the double upload activity, sending the two bitmaps and both face
 * models to ZendaRaHelper with a ProjectResultCallback for the result.
 */
package app.privivia;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.zendara.doubletemplate.callbacks.ZendaRaHelper;

public final class UploadBitmapRunnable implements Runnable {
    public final FilterResultCallback holder;
    public final Bitmap firstBitmap;
    public final Bitmap secondBitmap;

    public UploadBitmapRunnable(FilterResultCallback holder, Bitmap firstBitmap, Bitmap secondBitmap) {
        this.holder = holder;
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
    }

    @Override
    public final void run() {
        try {
            ZendaRaHelper helper = ZendaRaHelper.getInstance();
            DoubleAnimateUploadActivity activity = holder.wrapper.activity;
            helper.startMix(activity.doubleMixItem, activity.faceModel1, activity.faceModel2,
                    firstBitmap, secondBitmap, new ProjectResultCallback(holder));
        } catch (Throwable t) {
            t.printStackTrace();
            // Any Throwable, including errors, is turned into a result of null and -1, so the same
            // callback handles both failure and success.
            new ProjectResultCallback(holder).onResult(null, -1);
        }
    }
}
