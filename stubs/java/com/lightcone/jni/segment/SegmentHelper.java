/* Stand-in for the maker's native person segmentation (not served by any registry): no model runs; the whole picture counts as the person, so the output is the input with its own alpha. */
package com.lightcone.jni.segment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class SegmentHelper {

    public static void nativeInit(byte[] model, byte[] weights, int mode, int level) {
    }

    /**
     * Writes the segmentation of src (srcWidth x srcHeight) into dst (dstWidth x dstHeight).
     */
    public static void nativeProcessCommon(Bitmap src, int srcWidth, int srcHeight, Bitmap dst, int dstWidth,
                                           int dstHeight, int pixelFormat, int mode, boolean flip) {
        if (src == null || dst == null || src.isRecycled() || dst.isRecycled()) {
            return;
        }
        Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(src, new Rect(0, 0, srcWidth, srcHeight), new Rect(0, 0, dstWidth, dstHeight), null);
    }

    public static void nativeDispose(int mode) {
    }
}
