/*
 * Segments an image, saves a rescaled mask under the cache's dispersion folder with the current
 * time as its name, applies a 512x512 version of the mask to the image with density 0.5, and
 * reports the saved path.
 */
package app.feature.export.effect;

import android.graphics.Bitmap;


import app.ads.Callback;
import app.edit.util.ImageUtils;
import app.manager.SegmentManager;

import common.util.FileUtils;

public class DispersionExporter {

    public static float strength;
    public static String exportPath;

    public static void exportDispersion(Bitmap original, Callback<String> onComplete) {
        // On devices that are not high-memory, or when segmentation returns null, the callback is
        // never called.
        if (!SegmentManager.isHighMemory()) return;

        SegmentManager manager = SegmentManager.SegmentManagerHolder.INSTANCE;
        Bitmap fullSegment = manager.createSegmentBitmap(original);
        manager.releaseModel(1);

        if (fullSegment != null) {
            Bitmap segmentBitmap = FileUtils.scaleBitmap(
                    fullSegment, fullSegment.getWidth() / 8, 1, true);
            String outputPath = ImageUtils.getCacheDir()
                    + "/dispersion/" + System.currentTimeMillis();
            ImageUtils.saveBitmap(segmentBitmap, outputPath);

            Bitmap scaledSegment = ImageUtils.resizeBitmap(segmentBitmap, 512, 512);
            // A failed resize is the only case that reports null.
            if (scaledSegment == null) {
                onComplete.onCallback(null);
                return;
            }

            FileUtils.applyMask(original, scaledSegment);
            FileUtils.setDensity(0.5f);
            segmentBitmap.recycle();

            onComplete.onCallback(outputPath);
        }
    }
}
