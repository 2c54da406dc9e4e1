package app.util;

import android.graphics.Bitmap;

/**
 * Face crops prepared for the server.
 */
public class CropUtil {

    /** See ImageUtils.clipLowerFace: a masked copy keeping the face from the jaw line down; null when no face is found. */
    public static Bitmap clipLowerFace(Bitmap bitmap) {
        return ImageUtils.clipLowerFace(bitmap);
    }
}
