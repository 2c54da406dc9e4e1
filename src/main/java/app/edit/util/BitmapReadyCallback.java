package app.edit.util;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import lightcone.com.pack.bean.CartoonGroup;

/**
 * Receives the processed bitmap and saves it with the source bitmap, processor and item captured
 * at creation.
 */
public class BitmapReadyCallback implements d.k.j.c_2.a_2 {

    public final EditServerUploadActivity activity;
    public final Bitmap bitmap;
    public final d.g.a.o processor;
    public final CartoonGroup.CartoonItem item;

    public BitmapReadyCallback(EditServerUploadActivity activity, Bitmap bitmap, d.g.a.o processor, CartoonGroup.CartoonItem item) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.processor = processor;
        this.item = item;
    }

    @Override
    public void a(Bitmap result) {
        // Without a result the original bitmap is saved at its own width.
        if (result == null) {
            activity.saveResult(bitmap, processor, item, bitmap.getWidth());
        } else {
            // A returned bitmap is saved with twice the source width; a 512 px source gives 1024.
            activity.saveResult(result, processor, item, bitmap.getWidth() * 2);
        }
    }
}
