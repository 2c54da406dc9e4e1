package app.util;

import android.graphics.Bitmap;

/**
 * Background handling for face crops of templates whose background type is 2.
 */
public class BitmapHelper {

    /** The crop with everything above the jaw line masked out (ImageUtils.clipLowerFace); null when no face is found. */
    public static Bitmap processForBackground(Bitmap bitmap) {
        return ImageUtils.clipLowerFace(bitmap);
    }
}
