/*
 * Loads the upload result image from disk and segments it by one of three segmenter paths. It then
 * either hands the segmented bitmap straight to the activity or passes it to the enhance engine,
 * whose result reaches the activity through a BitmapCallback. A failed decode or failed
 * segmentation ends in showEnhanceError. Every run ends in exactly one of showEnhanceError,
 * applyResult or enhance.
 */
package app.privivia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import sdk.vision.segment.ImageSegmenter;
import app.kit.model.asset.AssetPackChecker;
import app.kit.model.enhance.EnhanceEngine;
import app.edit.util.ImageUtils;
import app.util.ToastUtil;
import common.helper.BitmapToRawWriter;

public final class PriviViaUploadEnhanceRunnable implements Runnable {

    public final PriviViaUploadActivity activity;

    public PriviViaUploadEnhanceRunnable(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap source;
        try {
            // Decode failures of any kind, including errors, are caught as Throwable and treated
            // like a null decode.
            source = BitmapFactory.decodeFile(activity.resultInfo.resultPath);
        } catch (Throwable t) {
            BitmapToRawWriter.logError("onResultPreparing: ", t);
            source = null;
        }
        if (source == null) {
            activity.showEnhanceError();
            return;
        }
        Bitmap input;
        // segType 2 uses its own segmenter and releases it after use. Otherwise the quality scale
        // picks the low path (at most 3) or the high path, and only the high path releases its
        // model.
        if (activity.settings.segType == 2) {
            input = ImageSegmenter.segmentType2(source, false);
            Context appContext = ToastUtil.appContext;
            ImageSegmenter.releaseType2();
        } else if (ImageUtils.getQualityScale() <= 3.0F) {
            input = ImageSegmenter.segmentLow(source, false);
            Context appContext = ToastUtil.appContext;
        } else {
            input = ImageSegmenter.segmentHigh(source, false);
            ImageSegmenter.releaseHigh();
            Context appContext = ToastUtil.appContext;
        }
        if (input == null) {
            activity.showEnhanceError();
            return;
        }
        // Enhancement is skipped when the asset pack is disabled or the quality scale is 4 or
        // less. A scale of 3.5 gets the low segmenter and no enhancement, while 5 gets the high
        // segmenter and enhancement.
        if (!AssetPackChecker.isEnabled("asset_pack_enhance_model_param")) {
            activity.applyResult(input);
            return;
        }
        int modelId = activity.settings.enhanceModelType;
        if (ImageUtils.getQualityScale() <= 4.0F) {
            activity.applyResult(input);
            return;
        }
        // Only the value 1 turns denoising on.
        boolean deNoise = activity.settings.enhanceDeNoise == 1;
        EnhanceEngine.enhance(modelId, deNoise, input, new BitmapCallback(activity));
    }
}
