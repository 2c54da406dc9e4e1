/*
 * Turns each selected face into files: a raw crop, a raw copy of the source image, and a segmented
 * image scaled to fit 512 by 512 for the server. Results for the first two selected faces go into
 * facePathModel1 and facePathModel2, stats events are logged, and FaceSelectResultTask is posted
 * to the main thread to return them. Any failure calls onCropFailed and stops at once, with no
 * result posted. Each pass writes activity.currentFace, and the later steps of that pass read it
 * from there.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

import app.album.facerecognition.BitmapUtils;
import app.album.facerecognition.FaceCropInfo;
import app.edit.util.ImageUtils;
import app.manager.MixConfigManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.BitmapHelper;
import app.util.ThreadUtil;
import sdk.vision.segment.ImageSegmenter;
import common.helper.BitmapToRawWriter;

public final class FaceCropTask implements Runnable {
    public final DoubleFaceRecognitionActivity activity;
    /**
     * Passed unchanged to getFaceCropRect and cropFace to size the crop around each face.
     */
    public final float scale;

    public FaceCropTask(DoubleFaceRecognitionActivity activity, float scale) {
        this.activity = activity;
        this.scale = scale;
    }

    @Override
    public final void run() {
        for (int i = 0; i < activity.selectedFaces.size(); i++) {
            // The face assigned to currentFace here is the one the crop, angle and index lookups
            // below use.
            RectF rect = BitmapUtils.getFaceCropRect(activity.currentFace = activity.selectedFaces.get(i), false, scale);
            Bitmap bitmap;
            try {
                Bitmap copy = Bitmap.createBitmap(activity.srcBitmap.getWidth(), activity.srcBitmap.getHeight(),
                        activity.srcBitmap.getConfig());
                // With several detected faces, the source is drawn onto a fresh bitmap and cut to
                // the face rectangle, so cropFace works on that region rather than the full image.
                if (activity.detectedFaces.size() > 1) {
                    new Canvas(copy).drawBitmap(activity.srcBitmap, 0.0F, 0.0F, null);
                    bitmap = BitmapUtils.cropFace(ImageUtils.cropBitmap(copy, (int) rect.left, (int) rect.top,
                            (int) rect.width(), (int) rect.height(), false), activity.currentFace, scale);
                } else {
                    bitmap = BitmapUtils.cropFace(activity.srcBitmap, activity.currentFace, scale);
                    // cropFace may return the source itself; in that case the face rectangle is
                    // cut out instead.
                    if (bitmap == activity.srcBitmap) {
                        bitmap = ImageUtils.cropBitmap(bitmap, (int) rect.left, (int) rect.top, (int) rect.width(),
                                (int) rect.height(), false);
                    }
                }
            } catch (OutOfMemoryError e) {
                // Out of memory ends the whole task through onCropFailed, with no result post.
                e.printStackTrace();
                activity.onCropFailed();
                return;
            }
            if (bitmap == null) {
                activity.onCropFailed();
                return;
            }
            String cropPath = BitmapToRawWriter.writeRaw("crop", new StringBuilder(), ".raw", bitmap);
            // A new srcPath is generated and the source is saved on every pass, and each
            // FaceCropInfo takes the value from its own pass.
            String srcPath = activity.srcPath = ImageUtils.generateFilePath("userSrc") + ".raw";
            ImageUtils.saveRawBitmap(activity.srcBitmap, srcPath);
            // 部分模板类型需要对背景做额外处理
            int templateType = activity.templateType;
            boolean needsBgProcess;
            // Template types 0, 1, 3, 5 and 6 never get background processing. Other types check
            // SelectedTemplate for mixItem, then doubleMixItem, then animateItem through its
            // mixId, and use the first one present; a bgType of 2 turns processing on. Example:
            // type 2 with no mixItem and a doubleMixItem of bgType 2 gives true.
            if (templateType != 1 && templateType != 0 && templateType != 3 && templateType != 5 && templateType != 6) {
                SelectedTemplate template = SelectedTemplate.instance;
                MixItem mixItem = template.mixItem;
                if (mixItem != null) {
                    needsBgProcess = mixItem.bgType == 2;
                } else {
                    DoubleMixItem doubleMixItem = template.doubleMixItem;
                    if (doubleMixItem != null) {
                        needsBgProcess = doubleMixItem.bgType == 2;
                    } else {
                        AnimateItem animateItem = template.animateItem;
                        if (animateItem == null) {
                            needsBgProcess = false;
                        } else {
                            MixItem item = MixConfigManager.instance.getMixItem(animateItem.mixId);
                            needsBgProcess = item != null && item.bgType == 2;
                        }
                    }
                }
            } else {
                needsBgProcess = false;
            }
            if (needsBgProcess) {
                Bitmap processed = BitmapHelper.processForBackground(bitmap);
                // If processing returns null, the unprocessed crop is kept.
                if (processed != null) {
                    ImageUtils.recycleBitmap(bitmap);
                    bitmap = processed;
                }
            }
            Bitmap segmented = ImageSegmenter.segmentLite(bitmap, false);
            // The source bitmap is still needed for later faces and saves, so only separate crops
            // are recycled.
            if (activity.srcBitmap != bitmap) {
                ImageUtils.recycleBitmap(bitmap);
            }
            // The lite segmenter is released after every face rather than once after the loop.
            ImageSegmenter.releaseLite();
            if (segmented == null) {
                activity.onCropFailed();
                return;
            }
            Bitmap scaled = ImageUtils.scaleToFit(segmented, 512, 512, false);
            segmented.recycle();
            if (scaled == null) {
                activity.onCropFailed();
                return;
            }
            String serverPath = ImageUtils.generateFilePath("") + "_server_image.raw";
            ImageUtils.saveRawBitmap(scaled, serverPath);
            ImageUtils.recycleBitmap(scaled);
            // Faces after the second are processed and saved but are not recorded in either model.
            if (i == 0) {
                // The last argument is the face's index among all detected faces, not its position
                // in the selection.
                activity.facePathModel1 = new FaceCropInfo(activity.srcPath, cropPath, serverPath,
                        activity.currentFace.getAngle(), activity.detectedFaces.indexOf(activity.currentFace));
            } else if (i == 1) {
                activity.facePathModel2 = new FaceCropInfo(activity.srcPath, cropPath, serverPath,
                        activity.currentFace.getAngle(), activity.detectedFaces.indexOf(activity.currentFace));
            }
        }
        // One tap event is logged per run, plus a count event only when one or two faces were
        // selected; type A and type B use separate event names.
        if (activity.isTypeA) {
            StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578ba\u591a\u4eba\u8138\u9009\u62e9_\u70b9\u51fb\u6dfb\u52a0\u6309\u94ae",
                    "2.4");
            if (activity.selectedFaces.size() == 1) {
                StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578ba\u591a\u4eba\u8138\u9009\u62e9_\u9009\u62e91\u4e2a\u4eba\u8138",
                        "2.4");
            } else if (activity.selectedFaces.size() == 2) {
                StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578ba\u591a\u4eba\u8138\u9009\u62e9_\u9009\u62e92\u4e2a\u4eba\u8138",
                        "2.4");
            }
        } else {
            StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578bb\u591a\u4eba\u8138\u9009\u62e9_\u70b9\u51fb\u6dfb\u52a0\u6309\u94ae",
                    "2.4");
            if (activity.selectedFaces.size() == 1) {
                StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578bb\u591a\u4eba\u8138\u9009\u62e9_\u9009\u62e91\u4e2a\u4eba\u8138",
                        "2.4");
            } else if (activity.selectedFaces.size() == 2) {
                StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578bb\u591a\u4eba\u8138\u9009\u62e9_\u9009\u62e92\u4e2a\u4eba\u8138",
                        "2.4");
            }
        }
        // Posting with zero delay still moves result handling onto the main thread.
        ThreadUtil.runDelayedOnMain(new FaceSelectResultTask(activity), 0L);
    }
}
