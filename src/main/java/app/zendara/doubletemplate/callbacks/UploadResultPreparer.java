package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.edit.util.ImageUtils;
import core.kit.assets.pack.AssetPackHelper;
import sdk.media.enhance.EnhanceEngine;
import sdk.vision.segment.ImageSegmenter;
import common.helper.BitmapToRawWriter;

/**
 * Loads both result images, segments them, optionally enhances them, then hands the pair to
 * onBitmapsPrepared.
 */
public final class UploadResultPreparer implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadResultPreparer(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DoubleUploadActivity activity = this.activity;
        Bitmap bitmap0 = null;
        Bitmap bitmap1 = null;
        // If the first decode throws, the second is never tried. Either bitmap left null, from a
        // throw or an unreadable file, is fatal below.
        try {
            bitmap0 = BitmapFactory.decodeFile(activity.serverTask.resultPath);
            bitmap1 = BitmapFactory.decodeFile(activity.serverTask.resultPath2);
        } catch (Throwable throwable) {
            BitmapToRawWriter.logError("onResultPreparing: ", throwable);
        }
        // 读取结果图失败
        if (bitmap0 == null || bitmap1 == null) {
            activity.handleFatalError();
            return;
        }
        int segType = activity.cartoonGroup.segType;
        // segType 2 uses the secondary model. Otherwise a device score above 3 uses the full
        // model, else the lite one. Each model is released after both images are done.
        if (segType == 2) {
            bitmap0 = ImageSegmenter.segmentSecondary(bitmap0, false);
            bitmap1 = ImageSegmenter.segmentSecondary(bitmap1, false);
            ImageSegmenter.releaseSecondary();
        } else if (ImageUtils.getDeviceScore() > 3.0F) {
            bitmap0 = ImageSegmenter.segmentFull(bitmap0, false);
            bitmap1 = ImageSegmenter.segmentFull(bitmap1, false);
            ImageSegmenter.releaseFull();
        } else {
            bitmap0 = ImageSegmenter.segmentLite(bitmap0, false);
            bitmap1 = ImageSegmenter.segmentLite(bitmap1, false);
            ImageSegmenter.releaseLite();
        }
        // 抠图失败
        if (bitmap0 == null || bitmap1 == null) {
            activity.handleFatalError();
            return;
        }
        // Enhancement needs the asset pack and a device score above 4. bitmap0 is enhanced here,
        // and EnhanceResultCallback then enhances bitmap1.
        if (AssetPackHelper.isAssetPackReady("asset_pack_enhance_model_param")) {
            int enhanceModelType = activity.cartoonGroup.enhanceModelType;
            if (ImageUtils.getDeviceScore() > 4.0F) {
                EnhanceEngine.enhance(enhanceModelType,
                        activity.cartoonGroup.enhanceDeNoise == 1,
                        bitmap0, new EnhanceResultCallback(activity, enhanceModelType, bitmap1));
            } else {
                activity.onBitmapsPrepared(bitmap0, bitmap1);
            }
        } else {
            activity.onBitmapsPrepared(bitmap0, bitmap1);
        }
    }
}
