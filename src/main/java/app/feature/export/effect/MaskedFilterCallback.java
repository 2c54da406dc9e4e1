/*
 * Receives a filtered bitmap, keeps it only where the source bitmap has alpha, recycles the
 * source, then puts the result into the layer and hands it to the callback. onProgress does
 * nothing, and the index is ignored.
 */
package app.feature.export.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.layer.Layer;

import app.ads.Callback;
import app.edit.util.ImageUtils;

import lightcone.com.pack.bean.FilterCallback;

public class MaskedFilterCallback implements FilterCallback {
    public final Bitmap source;
    public final Layer layer;
    public final Project project;
    public final Bitmap[] outputs;
    public final Callback callback;

    public MaskedFilterCallback(DefaultInstanceHolder ignored, Bitmap source, Layer layer, Project project, Bitmap[] outputs, Callback callback) {
        this.source = source;
        this.layer = layer;
        this.project = project;
        this.outputs = outputs;
        this.callback = callback;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onCallback(Object bitmapObj, int index) {
        Bitmap filtered = (Bitmap) bitmapObj;
        // A null result or source ends the call here, so the callback is not called.
        if (filtered == null || this.source == null) return;

        // Apply the mask
        Canvas canvas = new Canvas(filtered);
        Paint paint = new Paint();
        // DST_IN scales the filtered pixels by the source's alpha: where the source is fully
        // transparent the result becomes transparent, and where it is opaque the filtered pixels
        // stay.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(this.source, 0, 0, paint);

        // Recycle old source
        ImageUtils.recycleBitmap(this.source);

        // Update the layer
        this.layer.changeImage(filtered, this.project.id);

        // Notify callback
        this.callback.onCallback(this.outputs[0] = filtered);
    }
}
