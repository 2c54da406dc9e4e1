/*
 * Filter callback that draws a fixed overlay bitmap onto each filter output with the owner's
 * maskPaint and stores the result in slot 0 of a caller's array.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import lightcone.com.pack.bean.FilterCallback;

public class BitmapDrawCallback implements FilterCallback {
    public final ZendaRaHelper owner;
    public final Bitmap overlay;
    public final Bitmap[] target;

    public BitmapDrawCallback(ZendaRaHelper owner, Bitmap overlay, Bitmap[] target) {
        this.owner = owner;
        this.overlay = overlay;
        this.target = target;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onCallback(Object output, int index) {
        Bitmap bitmap = (Bitmap) output;
        // Drawing goes into the output bitmap itself, so that bitmap must be mutable; Canvas
        // throws on an immutable one.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(overlay, 0.0F, 0.0F, owner.maskPaint);
        target[0] = bitmap;
    }
}
