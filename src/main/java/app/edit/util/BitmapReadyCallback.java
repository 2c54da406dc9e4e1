/*
 * Receives the outcome of a bitmap enhancement and hands it to the upload activity's saveResult
 * together with the processor and cartoon item captured at construction. The width it passes
 * depends on whether an enhanced bitmap came back: the original bitmap's width is always the
 * reference.
 */
package app.edit.util;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import core.data.BitmapProcessor;
import lightcone.com.pack.bean.CartoonGroup;
import sdk.media.enhance.BitmapCallback;

public class BitmapReadyCallback implements BitmapCallback {

    public final EditServerUploadActivity activity;
    public final Bitmap bitmap;
    public final BitmapProcessor processor;
    public final CartoonGroup.CartoonItem item;

    public BitmapReadyCallback(EditServerUploadActivity activity, Bitmap bitmap, BitmapProcessor processor, CartoonGroup.CartoonItem item) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.processor = processor;
        this.item = item;
    }

    /**
     * A non-null result is saved with twice the original width. For example, a 512-pixel-wide
     * source gives 1024, while a null result saves the source itself at 512.
     */
    @Override
    public void onResult(Bitmap result) {
        // Without a result the original bitmap is saved at its own width.
        if (result == null) {
            activity.saveResult(bitmap, processor, item, bitmap.getWidth());
        } else {
            activity.saveResult(result, processor, item, bitmap.getWidth() * 2);
        }
    }
}
