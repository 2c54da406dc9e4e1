/*
 * Stores the bitmap a filter run delivers, unchanged, into slot 0 of a caller-supplied array,
 * where the caller can read it after the callback fires.
 */
package app.edit.mix;

import android.graphics.Bitmap;

import lightcone.com.pack.bean.FilterCallback;

public class BitmapStoreCallback implements FilterCallback {
    public final Bitmap[] target;

    public BitmapStoreCallback(ZendaRaHelper owner, Bitmap[] target) {
        this.target = target;
    }

    @Override
    public void onCallback(Object result, int effectId) {
        Bitmap mixedBitmap = (Bitmap) result;
        target[0] = mixedBitmap;
    }

    @Override
    public void onProgress(float progress) {

    }
}
