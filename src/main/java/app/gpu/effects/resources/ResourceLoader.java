package app.gpu.effects.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Texture pictures for the pipelines: a bitmap resource as it is, any other drawable drawn into a
 * bitmap of its own size (512 x 512 when it has none). Null when the resource cannot be read.
 */
public class ResourceLoader {
    public static final ResourceLoader INSTANCE = new ResourceLoader();
    public static final int DEFAULT_SIZE = 512;

    public Bitmap loadBitmap(Context context, int resId) {
        Drawable drawable;
        try {
            drawable = context.getResources().getDrawable(resId, null);
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
