/*
 * Turns the downloaded cartoon result into the final bitmap for the upload screen. It decodes the
 * result file and cuts out the subject unless the item opts out. It then hands the bitmap to
 * saveResult directly, or sends it through EnhanceEngine with a BitmapReadyCallback carrying the
 * same processor and item. A decode or cut-out failure calls onPrepareFailed and stops here. The
 * selected template, its group and the processor come from singletons, so they must be set before
 * this runs.
 */
package app.edit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import sdk.media.enhance.EnhanceEngine;
import app.common.assetpack.manager.AssetPackManager;
import sdk.vision.segment.ImageSegmenter;
import app.manager.SelectedTemplate;
import app.util.ToastUtil;
import core.data.BitmapProcessor;
import common.helper.BitmapToRawWriter;

import java.util.Objects;

import lightcone.com.pack.bean.CartoonGroup;

public final class UploadResultPreparingRunnable implements Runnable {
    public final EditServerUploadActivity activity;

    /**
     * Decodes the cartoon result, may cut out the subject and enhance it, then passes the bitmap
     * to saveResult or to the enhance callback.
     */
    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        Bitmap bitmap = null;
        // Any Throwable from decoding is caught, including OutOfMemoryError, and logged; the
        // bitmap stays null and takes the failure path below.
        try {
            bitmap = BitmapFactory.decodeFile(activity.cartoonResult.resultPath);
        } catch (Throwable e) {
            BitmapToRawWriter.logError("onResultPreparing: ", e);
        }
        if (bitmap == null) {
            activity.onPrepareFailed();
        } else {
            BitmapProcessor processor = BitmapProcessor.instance;
            SelectedTemplate selectedTemplate = SelectedTemplate.instance;
            CartoonGroup.CartoonItem cartoonItem = selectedTemplate.cartoonItem;
            CartoonGroup group = selectedTemplate.getCartoonGroup();
            StringBuilder builder = new StringBuilder();
            boolean isNotCutOut = cartoonItem.isNotCutOut;
            boolean enabled = true;
            if (!isNotCutOut) {
                // segmentation model depends on the template type and the device level
                if (SelectedTemplate.instance.getCartoonGroup().segType == 2) {
                    bitmap = ImageSegmenter.instance.segmentAnime(bitmap, false);
                    builder.append("D-[\u52a8\u6f2b\u62a0\u56fe]");
                    ImageSegmenter.instance.releaseAnime();
                } else if (ImageUtils.getDeviceLevel() <= 3.0F) {
                    bitmap = ImageSegmenter.instance.segmentPortrait(bitmap, false);
                    builder.append("D-[\u4eba\u50cf\u62a0\u56fe]");
                } else {
                    bitmap = ImageSegmenter.instance.segmentObject(bitmap, false);
                    ImageSegmenter.instance.releaseObject();
                    builder.append("D-[\u7269\u4f53\u62a0\u56fe]");
                }
                // The builder only collects a text tag of the chosen steps; it is never passed to
                // saveResult or the enhancer.
                builder.append(group.enhanceDeNoise == 1 ? "[Denoise]" : "[Noise]");
                if (bitmap == null) {
                    activity.onPrepareFailed();
                    return;
                }
            }
            if (AssetPackManager.isAvailable("asset_pack_enhance_model_param") && !cartoonItem.isNotEnhance) {
                int enhanceModelType = group.enhanceModelType;
                // Enhancement needs the feature switch on, an item that allows it, and a device
                // level above 4. Otherwise the bitmap goes straight to saveResult with its own
                // width.
                if (ImageUtils.getDeviceLevel() <= 4.0F) {
                    // A device level of exactly 4.0 lands here, so enhancement runs only above
                    // 4.0, for example at 4.5.
                    String skippedTag = builder + "[\u4e0d\u589e\u5f3a]";
                    Context context = ToastUtil.context;
                    activity.saveResult(bitmap, processor, cartoonItem, bitmap.getWidth());
                } else {
                    builder.append(group.enhanceModelType == 1 ? "[Waifu2x]" : "[Facesr]");
                    Context context = ToastUtil.context;
                    // The denoise argument is true exactly when the group's enhanceDeNoise is 1.
                    // The result arrives later in BitmapReadyCallback, not in this method.
                    EnhanceEngine.enhance(enhanceModelType, group.enhanceDeNoise != 1 ? false : enabled, bitmap,
                            new BitmapReadyCallback(activity, bitmap, processor, cartoonItem));
                }
            } else {
                Context context = ToastUtil.context;
                activity.saveResult(bitmap, processor, cartoonItem, bitmap.getWidth());
            }
        }
    }

    public UploadResultPreparingRunnable(EditServerUploadActivity editServerUploadActivity) {
        this.activity = editServerUploadActivity;
    }
}
