/*
 * Decodes the result image from mediaPath and shows it. The result activity is finished when
 * decoding gives null.
 */
package app.ar.feature;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.ar.ArResultActivity;

import app.edit.util.ImageUtils;

public final class LoadBitmapTask implements Runnable {
    public final ArResultActivity activity;

    public LoadBitmapTask(ArResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap bitmap = ImageUtils.decodeBitmap(activity.mediaPath, 2147483648f);
        if (bitmap == null) {
            activity.finish();
            return;
        }
        // When this runs off the UI thread, runOnUiThread only queues SetBitmapTask, so
        // onBitmapLoaded, called directly, may run before the bitmap is set.
        activity.runOnUiThread(new SetBitmapTask(activity, bitmap));
        activity.onBitmapLoaded(bitmap);
    }
}
