/*
 * Filter callback that ignores progress and stores each output bitmap in slot 0 of the caller's
 * array, so a later output replaces an earlier one.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;

import lightcone.com.pack.bean.FilterCallback;

public class BitmapHolderCallback implements FilterCallback {
    public final Bitmap[] bitmaps;

    public BitmapHolderCallback(ZendaRaHelper ctx, Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onCallback(Object output, int index) {
        Bitmap bitmap = (Bitmap) output;
        bitmaps[0] = bitmap;
    }
}
