/* Stand-in for the native portrait/image segmenter (ImageSegmenter of the device segmentation library, not served by any registry): every segment call returns an ARGB_8888 copy of the picture, as if the whole picture were the subject; release calls do nothing. */
package sdk.vision.segment;

import android.graphics.Bitmap;

/**
 * Every method is static; instance is the name some callers use for it.
 */
public class ImageSegmenter {
    public static final ImageSegmenter instance = new ImageSegmenter();

    public static Bitmap segment(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    public static Bitmap segmentType2(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static Bitmap segmentLow(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static Bitmap segmentHigh(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static Bitmap segmentFull(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static Bitmap segmentLite(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static Bitmap segmentSecondary(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static Bitmap segmentAnime(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static Bitmap segmentPortrait(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static Bitmap segmentObject(Bitmap bitmap, boolean recycle) {
        return segment(bitmap, recycle);
    }

    public static void release() {
    }

    public static void releaseType2() {
    }

    public static void releaseLow() {
    }

    public static void releaseHigh() {
    }

    public static void releaseFull() {
    }

    public static void releaseLite() {
    }

    public static void releaseSecondary() {
    }

    public static void releaseAnime() {
    }

    public static void releaseObject() {
    }
}
