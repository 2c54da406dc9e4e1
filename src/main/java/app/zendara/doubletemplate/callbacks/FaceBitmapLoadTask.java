/*
 * Background task that decodes the chosen photo, fits it to the image view and centers it, posts
 * the display step to the main thread, then runs face detection and posts its results. A failed
 * decode or scale ends in onLoadFailed only. The image view must already be laid out, since its
 * size is read here.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;
import facedetect.bean.FaceInfoBean;
import app.vision.face.FaceDetectHelper;

import java.util.List;

public final class FaceBitmapLoadTask implements Runnable {
    public final DoubleFaceRecognitionActivity activity;

    public FaceBitmapLoadTask(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The longer view side is passed as the decode size, e.g. 1080 for a 1080x720 view.
        Bitmap bitmap = ImageUtils.decodeBitmap(activity.imagePath,
                Math.max(activity.binding.imageView.getWidth(), activity.binding.imageView.getHeight()));
        if (bitmap == null) {
            activity.onLoadFailed();
        } else {
            Bitmap scaled = ImageUtils.scaleToFit(bitmap, activity.binding.imageView.getWidth(),
                    activity.binding.imageView.getHeight(), false);
            activity.faceBitmap = scaled;
            if (scaled == null) {
                activity.onLoadFailed();
            } else {
                // The decoded bitmap is recycled only when scaling made a new object; recycling a
                // bitmap that scaleToFit returned unchanged would destroy the image in use.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                Bitmap background = ImageUtils.createBackground(activity.faceBitmap);
                // center the scaled bitmap inside the image view
                activity.imageMatrix.reset();
                int width = activity.binding.imageView.getWidth();
                int height = activity.binding.imageView.getHeight();
                float freeWidth = width - activity.faceBitmap.getWidth();
                float freeHeight = height - activity.faceBitmap.getHeight();
                // Half the free space on each axis centers the image: a 600x400 image in a
                // 1000x800 view gives offsets 200 and 200.
                float offsetX = activity.offsetX = freeWidth / 2.0F;
                float offsetY = activity.offsetY = freeHeight / 2.0F;
                activity.imageMatrix.postTranslate(offsetX, offsetY);
                ThreadUtil.runDelayedOnMain(new FaceRecognitionUiRunnable(activity, background), 0L);
                // Detection runs after the display is posted, so the photo can appear before
                // results arrive.
                activity.detectStartTime = System.currentTimeMillis();
                float[] landmarks = FaceDetectHelper.instance.detect(activity.faceBitmap);
                List<FaceInfoBean> faces = FaceDetectHelper.instance.toFaceInfos(landmarks, false);
                ThreadUtil.runDelayedOnMain(new FaceDetectResultRunnable(activity, landmarks, faces), 0L);
            }
        }
    }
}
