/*
 * Prepares both server results of a double upload. It decodes the two files, segments them with a
 * model chosen by segment type and device level, then either enhances them or hands them straight
 * to applyKoloroFilter. A missing bitmap at any stage ends in showErrorAndFinish.
 */
package app.privivia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.edit.util.ImageUtils;
import app.common.assetpack.manager.AssetPackManager;
import sdk.media.enhance.EnhanceEngine;
import lib.log.LogHelper;
import sdk.vision.segment.ImageSegmenter;

import java.util.Objects;

public final class ResultPreparingRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        Bitmap bitmapSegment = null;
        Bitmap bitmapSegment2 = null;
        // Decode errors are logged and leave the bitmap null, which leads to the error path at the
        // end.
        try {
            bitmapSegment = BitmapFactory.decodeFile(activity.serverTask.resultPath);
            bitmapSegment2 = BitmapFactory.decodeFile(activity.serverTask.resultPath2);
        } catch (Throwable t) {
            LogHelper.logError("onResultPreparing: ", t);
        }
        if (bitmapSegment != null && bitmapSegment2 != null) {
            int segType = activity.cartoonGroup.segType;
            // segType 2 always uses the full segmenter. Other types use the low one up to device
            // level 3 and the high one above, so level 3.5 gives high.
            if (segType == 2) {
                bitmapSegment = ImageSegmenter.segmentFull(bitmapSegment, false);
                bitmapSegment2 = ImageSegmenter.segmentFull(bitmapSegment2, false);
                // Each segmenter is released only after both bitmaps have gone through it.
                ImageSegmenter.releaseFull();
            } else {
                if (ImageUtils.getDeviceLevel() <= 3.0f) {
                    bitmapSegment = ImageSegmenter.segmentLow(bitmapSegment, false);
                    bitmapSegment2 = ImageSegmenter.segmentLow(bitmapSegment2, false);
                    ImageSegmenter.releaseLow();
                } else {
                    bitmapSegment = ImageSegmenter.segmentHigh(bitmapSegment, false);
                    bitmapSegment2 = ImageSegmenter.segmentHigh(bitmapSegment2, false);
                    ImageSegmenter.releaseHigh();
                }
            }
            // Segmentation can return null for either bitmap, and both are checked before going
            // on.
            if (bitmapSegment == null || bitmapSegment2 == null) {
                activity.showErrorAndFinish();
                return;
            }
            // Without the enhance asset pack, the segmented pair skips enhancement entirely.
            if (!AssetPackManager.isAvailable("asset_pack_enhance_model_param")) {
                activity.applyKoloroFilter(bitmapSegment, bitmapSegment2);
                return;
            }
            int enhanceModelType = activity.cartoonGroup.enhanceModelType;
            // Enhancement runs only above device level 4, so 4.5 enhances while 3.5 and 4.0 go
            // straight to the filter.
            if (ImageUtils.getDeviceLevel() <= 4.0f) {
                activity.applyKoloroFilter(bitmapSegment, bitmapSegment2);
            } else {
                // Only the first bitmap is enhanced here. EnhanceBitmapCallback enhances the
                // second and then applies the filter to both.
                EnhanceEngine.enhance(enhanceModelType,
                        activity.cartoonGroup.enhanceDeNoise == 1,
                        bitmapSegment,
                        new EnhanceBitmapCallback(activity, enhanceModelType, bitmapSegment2));
            }
        } else {
            activity.showErrorAndFinish();
        }
    }

    public ResultPreparingRunnable(DoubleAnimateUploadActivity doubleAnimateUploadActivity) {
        this.activity = doubleAnimateUploadActivity;
    }
}
