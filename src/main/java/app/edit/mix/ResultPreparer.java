/*
 * Background step for state 8. It decodes the file at serverTask.resultPath, segments the portrait
 * unless skipCartoon is set, optionally enhances it, and hands the bitmap to
 * activity.onResultPreparing. A failed decode or a null segmentation result ends the page through
 * finishWithError.
 */
package app.edit.mix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.edit.util.ImageUtils;
import common.helper.BitmapToRawWriter;
import core.kit.assets.pack.AssetPackHelper;
import lightcone.com.pack.bean.CartoonGroup;
import sdk.media.enhance.EnhanceEngine;
import sdk.vision.segment.ImageSegmenter;

/**
 * 状态 8（后台）：读入卡通化结果（或不需卡通化时的原图），抠出人像，可用时再增强，
 * 交给 onResultPreparing（滤镜、合成）
 */
public final class ResultPreparer implements Runnable {
    public final ZendaRaUploadActivity activity;

    public ResultPreparer(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try {
            // decodeFile returns null for a missing or unreadable file, and other throwables are
            // logged; both cases end at the null check below.
            bitmap = BitmapFactory.decodeFile(activity.serverTask.resultPath);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("onResultPreparing: ", e);
        }
        if (bitmap == null) {
            activity.finishWithError();
            return;
        }
        CartoonGroup group = activity.cartoonGroup;
        if (!activity.skipCartoon) {
            // Model choice: segType 2 uses the secondary segmenter; otherwise a device score above
            // 3 selects the full model, and any lower score the lite one. Each model is released
            // right after its single use.
            if (group != null && group.segType == 2) {
                bitmap = ImageSegmenter.segmentSecondary(bitmap, true);
                ImageSegmenter.releaseSecondary();
            } else if (ImageUtils.getDeviceScore() > 3.0f) {
                bitmap = ImageSegmenter.segmentFull(bitmap, true);
                ImageSegmenter.releaseFull();
            } else {
                bitmap = ImageSegmenter.segmentLite(bitmap, true);
                ImageSegmenter.releaseLite();
            }
        }
        // Checked again because the segmenter's output has replaced bitmap.
        if (bitmap == null) {
            activity.finishWithError();
            return;
        }
        // Enhancement needs a group, segmentation having run, the enhance asset pack and a device
        // score above 4; a score of 3.5, for example, segments with the full model but skips
        // enhancement.
        if (group != null && !activity.skipCartoon && AssetPackHelper.isAssetPackReady("asset_pack_enhance_model_param")
                && ImageUtils.getDeviceScore() > 4.0f) {
            // The enhanced bitmap arrives in a callback, so the page is checked again before it is
            // used.
            EnhanceEngine.enhance(group.enhanceModelType, group.enhanceDeNoise == 1, bitmap, enhanced -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.onResultPreparing(enhanced);
            });
        } else {
            activity.onResultPreparing(bitmap);
        }
    }
}
