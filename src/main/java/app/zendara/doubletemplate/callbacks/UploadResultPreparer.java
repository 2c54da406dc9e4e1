/*
 * Loads the two server result images, cuts out their subjects, optionally enhances them, and
 * passes both to onBitmapsPrepared. If either image fails to decode or segment, it calls
 * handleFatalError and stops.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.edit.util.ImageUtils;
import core.kit.assets.pack.AssetPackHelper;
import sdk.media.enhance.EnhanceEngine;
import sdk.vision.segment.ImageSegmenter;
import common.helper.BitmapToRawWriter;

public final class UploadResultPreparer implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadResultPreparer(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap firstBitmap = null;
        Bitmap secondBitmap = null;
        try {
            firstBitmap = BitmapFactory.decodeFile(activity.serverTask.resultPath);
            secondBitmap = BitmapFactory.decodeFile(activity.serverTask.resultPath2);
        } catch (Throwable throwable) {
            // Any decode failure, including out-of-memory, is only logged here; the null check
            // below turns it into a fatal error.
            BitmapToRawWriter.logError("onResultPreparing: ", throwable);
        }
        // 读取结果图失败
        if (firstBitmap == null || secondBitmap == null) {
            activity.handleFatalError();
            return;
        }
        int segType = activity.cartoonGroup.segType;
        // Segmenter choice: segType 2 always uses the secondary model; otherwise a device score
        // above 3 picks the full model and any lower score picks the lite one. Example: segType 1
        // with a score of 3.0 uses lite, and with 3.5 uses full. Each model is released after both
        // images are done.
        if (segType == 2) {
            firstBitmap = ImageSegmenter.segmentSecondary(firstBitmap, false);
            secondBitmap = ImageSegmenter.segmentSecondary(secondBitmap, false);
            ImageSegmenter.releaseSecondary();
        } else if (ImageUtils.getDeviceScore() > 3.0F) {
            firstBitmap = ImageSegmenter.segmentFull(firstBitmap, false);
            secondBitmap = ImageSegmenter.segmentFull(secondBitmap, false);
            ImageSegmenter.releaseFull();
        } else {
            firstBitmap = ImageSegmenter.segmentLite(firstBitmap, false);
            secondBitmap = ImageSegmenter.segmentLite(secondBitmap, false);
            ImageSegmenter.releaseLite();
        }
        // 抠图失败
        if (firstBitmap == null || secondBitmap == null) {
            activity.handleFatalError();
            return;
        }
        // Enhancement needs the asset pack and a device score above 4. firstBitmap is enhanced
        // here, and EnhanceResultCallback then enhances secondBitmap.
        if (AssetPackHelper.isAssetPackReady("asset_pack_enhance_model_param")) {
            int enhanceModelType = activity.cartoonGroup.enhanceModelType;
            // A score of exactly 4 skips enhancement, as does a missing asset pack; both paths
            // pass the segmented images on unchanged.
            if (ImageUtils.getDeviceScore() > 4.0F) {
                // The model type also goes to EnhanceResultCallback, so the second image is
                // enhanced with the same settings.
                EnhanceEngine.enhance(enhanceModelType,
                        activity.cartoonGroup.enhanceDeNoise == 1,
                        firstBitmap, new EnhanceResultCallback(activity, enhanceModelType, secondBitmap));
            } else {
                activity.onBitmapsPrepared(firstBitmap, secondBitmap);
            }
        } else {
            activity.onBitmapsPrepared(firstBitmap, secondBitmap);
        }
    }
}
