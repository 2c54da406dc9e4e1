/*
 * Takes the bitmap a filter run delivers, draws the source bitmap over it at the top-left corner
 * with the owner's maskPaint, and puts the combined bitmap into slot 0 of the caller's array.
 */
package app.edit.mix;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import lightcone.com.pack.bean.FilterCallback;

public class BitmapDrawCallback implements FilterCallback {

    public final ZendaRaHelper owner;
    public final Bitmap source;
    public final Bitmap[] target;

    public BitmapDrawCallback(ZendaRaHelper owner, Bitmap source, Bitmap[] target) {
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    @Override
    public void onCallback(Object result, int effectId) {
        Bitmap mixedBitmap = (Bitmap) result;
        // An Android Canvas can only wrap a mutable bitmap, so the filter result must be mutable
        // or this line throws.
        Canvas canvas = new Canvas(mixedBitmap);
        canvas.drawBitmap(source, 0f, 0f, owner.maskPaint);
        target[0] = mixedBitmap;
    }

    @Override
    public void onProgress(float progress) {
    }
}
