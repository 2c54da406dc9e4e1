/*
 * Keeps one shared, process-wide map from drawable resource id to decoded Bitmap, so repeat
 * requests for the same id reuse a single decode. A cached entry is decoded again and replaced
 * when it is missing or has been recycled.
 */
package app.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import app.edit.util.ImageUtils;

public class BitmapCache {

    public static final BitmapCache INSTANCE = new BitmapCache();

    /**
     * Keyed by resource id; entries are replaced but never removed, so each id decoded stays
     * referenced until it is overwritten.
     */
    public SparseArray<Bitmap> bitmapCache = new SparseArray<>();

    public Bitmap loadBitmap(Context context, int resourceCode) {
        Bitmap bitmap = bitmapCache.get(resourceCode);
        /* Decode again when the cached bitmap is missing or was recycled. */
        if ((bitmap == null) || bitmap.isRecycled()) {
            // A recycled Bitmap cannot be drawn, so a fresh decode takes its place. If decoding
            // returns null, that null is cached and the next call decodes again.
            bitmap = ImageUtils.decodeResourceBitmap(context, resourceCode);
            bitmapCache.put(resourceCode, bitmap);
        }

        return bitmap;
    }
}
