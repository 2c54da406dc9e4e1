/* Stand-in for the native bitmap library of com.asdcherry.arttext (not served by any registry): feathering leaves the mask as it is. */
package com.asdcherry.arttext.jni;

import android.graphics.Bitmap;

public class ArtBitmapUtil {
    public static final ArtBitmapUtil instance = new ArtBitmapUtil();

    /**
     * The native library softens the mask's edge in place by the given radius; the stand-in keeps
     * the hard edge.
     */
    public void getFeatherBitmap(Bitmap bitmap, int radius) {
    }
}
