/*
 * Turns the selected face into the images the next step needs. It computes one crop rectangle and
 * cuts the face out, copying the whole source first when more than one face was found. It writes
 * that crop and the full source as raw files, and trims to the lower face if the template asks for
 * it. It then segments the result, scales it to a square and saves it. Finally it posts
 * UploadNavigateTask to the main thread with both raw paths. Any null result, or an
 * OutOfMemoryError while cropping, ends the task through showError with no navigation.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import app.edit.util.ImageUtils;
import app.manager.MixConfigManager;
import app.manager.SelectedTemplate;
import app.util.CropUtil;
import app.util.ThreadUtil;
import common.helper.BitmapToRawWriter;
import sdk.vision.segment.ImageSegmenter;

public final class FaceCropTask implements Runnable {
    public final FaceRecognitionActivity activity;
    /**
     * The same factor is passed to getFaceCropRect and to cropFace, so the rectangle and the face
     * crop agree.
     */
    public final float cropScale;

    public FaceCropTask(FaceRecognitionActivity faceRecognitionActivity, float cropScale) {
        this.activity = faceRecognitionActivity;
        this.cropScale = cropScale;
    }

    @Override
    public final void run() {
        RectF rawCropRect = BitmapUtils.getFaceCropRect(this.activity.selectedFace, false, this.cropScale);
        Bitmap localCropBitmap;
        try {
            // Allocated inside the try, so an OutOfMemoryError from this full-size copy is caught
            // as well.
            Bitmap localBitmap = Bitmap.createBitmap(this.activity.sourceBitmap.getWidth(),
                    this.activity.sourceBitmap.getHeight(), this.activity.sourceBitmap.getConfig());
            if (this.activity.faces.size() > 1) { // 一张照片检测多张脸, 裁出一张脸
                new Canvas(localBitmap).drawBitmap(this.activity.sourceBitmap, 0.0F, 0.0F, null);
                // 先按裁剪框截取, 再生成单张脸 localCropBitmap
                localCropBitmap = BitmapUtils.cropFace(ImageUtils.cropBitmap(localBitmap, (int) rawCropRect.left, (int)
                        rawCropRect.top, (int) rawCropRect.width(), (int) rawCropRect.height(), false),
                        this.activity.selectedFace, this.cropScale);
            } else { // 一张照片检测一张脸
                localCropBitmap = BitmapUtils.cropFace(this.activity.sourceBitmap, this.activity.selectedFace,
                        this.cropScale);
                if (localCropBitmap == this.activity.sourceBitmap) {
                    // cropFace 返回的是源 bitmap 时, 按裁剪框重新裁一次
                    localCropBitmap = ImageUtils.cropBitmap(localCropBitmap, (int) rawCropRect.left, (int)
                            rawCropRect.top, (int) rawCropRect.width(), (int) rawCropRect.height(), false);
                }
            }
        } catch (OutOfMemoryError error) {
            // On OutOfMemoryError the task shows the error and stops here, without navigating.
            error.printStackTrace();
            this.activity.showError();
            return;
        }
        if (localCropBitmap == null) {
            this.activity.showError();
            return;
        }
        // Written before any trimming or recycling, so originRawPath keeps the untrimmed face crop
        // even when a lower-face bitmap replaces it below.
        String originRawPath = BitmapToRawWriter.writeRaw("crop", new StringBuilder(), ".raw", localCropBitmap);// 原始的裁脸源
        // The chained assignment stores the path on the activity as well as in the local, so the
        // activity's userSrcPath names the file that receives the full source bitmap.
        String userSrcPath = this.activity.userSrcPath = ImageUtils.buildCachePath("userSrc") + ".raw";
        ImageUtils.saveRawBitmap(this.activity.sourceBitmap, userSrcPath);

        boolean needBetterCrop;
        Bitmap localLowerFaceBitmap;
        Bitmap localServerBitmap;
        // Modes 0, 1, 3, 5 and 6 never trim. Other modes check the template in order: mixItem,
        // then doubleMixItem, then animateItem through its mix config. For the last two, a bgType
        // of 2 turns trimming on. If none of the three is set, the flag stays false.
        if (this.activity.mode != 1 && this.activity.mode != 0
                && this.activity.mode != 3 && this.activity.mode != 5
                && this.activity.mode != 6) {
            needBetterCrop = false;
            MixItem bgMixItem;
            if ((bgMixItem = SelectedTemplate.instance.mixItem) != null) {
                needBetterCrop = bgMixItem.checkNeedBetterCrop();
            } else {
                DoubleMixItem doubleMixItem;
                if ((doubleMixItem = SelectedTemplate.instance.doubleMixItem) != null) {
                    needBetterCrop = doubleMixItem.bgType == 2;
                } else {
                    AnimateItem animateItem;
                    if ((animateItem = SelectedTemplate.instance.animateItem) != null) {
                        if (((bgMixItem = MixConfigManager.instance.getMixItem(animateItem.mixId)) == null)) {
                            needBetterCrop = false;
                        } else {
                            needBetterCrop = (bgMixItem.bgType == 2);
                        }
                    }
                }
            }
        } else {
            needBetterCrop = false;
        }

        if (!needBetterCrop) {
            localServerBitmap = localCropBitmap;
        } else {
            // If clipLowerFace returns null, the untrimmed crop goes on to segmentation. On
            // success the untrimmed crop is recycled, since its raw copy is already on disk.
            localLowerFaceBitmap = CropUtil.clipLowerFace(localCropBitmap);
            if (localLowerFaceBitmap == null) {
                localServerBitmap = localCropBitmap;
            } else {
                ImageUtils.recycleBitmap(localCropBitmap);
                localServerBitmap = localLowerFaceBitmap;
            }
        }

        Bitmap segmentedBitmap = ImageSegmenter.segment(localServerBitmap, false);
        // The identity check means the activity's source bitmap is never recycled here, because
        // the activity still holds it.
        if (this.activity.sourceBitmap != localServerBitmap) {
            ImageUtils.recycleBitmap(localServerBitmap);
        }
        // Released right after the single segment call and before the null check, so the segmenter
        // is freed on both outcomes.
        ImageSegmenter.release();
        if (segmentedBitmap == null) {
            this.activity.showError();
            return;
        }
        // Mode 3 asks createSquareBitmap for 256 and every other mode for 512. The segmented
        // bitmap is recycled before the null check, since it is no longer needed either way.
        Bitmap scaledBitmap = BitmapUtils.createSquareBitmap(segmentedBitmap, this.activity.mode == 3 ? 256 : 512);
        segmentedBitmap.recycle();

        if (scaledBitmap == null) {
            this.activity.showError();
            return;
        }

        // 保存缩放后的人像抠图
        String serverRawPath = ImageUtils.buildCachePath("") + "_server_image.raw";
        ImageUtils.saveRawBitmap(scaledBitmap, serverRawPath);
        ImageUtils.recycleBitmap(scaledBitmap);
        // With a zero delay this just hands navigation to the main thread. It carries the
        // untrimmed crop path and the segmented, scaled image path.
        ThreadUtil.runDelayedOnMain(new UploadNavigateTask(this.activity, originRawPath, serverRawPath),
                0L);
    }
}
