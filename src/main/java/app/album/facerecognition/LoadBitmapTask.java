/*
 * Background loader for the recognition screen. It decodes the image, detects gender, scales the
 * bitmap to the image view, and centres it through baseMatrix and the offsets. It then posts a
 * blurred background to the main thread, runs face detection on the scaled bitmap, and posts that
 * result through FaceDetectionUpdate. A null bitmap at either decode or scale ends the work
 * through onLoadFailed. The task reads the image view's size, so it relies on that view already
 * having been laid out.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;

import com.lightcone.hotdl.libfacegender.FaceGenderUtil;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;
import app.vision.face.FaceDetectHelper;
import facedetect.bean.FaceInfoBean;

import java.util.List;

public final class LoadBitmapTask implements Runnable {
    public final FaceRecognitionActivity activity;

    @Override
    public final void run() {
        // The decode is sampled against the larger of the view's width and height.
        Bitmap decoded = ImageUtils.decodeSampledBitmap(activity.imagePath, Math.max(activity.binding.ivImage.getWidth(), activity.binding.ivImage.getHeight()));
        if (decoded == null) {
            activity.onLoadFailed();
        } else {
            // Gender is detected on the full decoded bitmap, with its own detection pass, before
            // that bitmap can be recycled.
            activity.gender = FaceGenderUtil.detectGender(decoded, FaceDetectHelper.FaceDetector.detectFaces(decoded));
            Bitmap scaled = ImageUtils.scaleToFit(decoded, activity.binding.ivImage.getWidth(), activity.binding.ivImage.getHeight(), false);
            activity.bitmap = scaled;
            if (scaled == null) {
                activity.onLoadFailed();
            } else {
                // The decoded bitmap is recycled only if scaleToFit returned a different object.
                // If it returned the same bitmap, recycling here would destroy the one being
                // displayed.
                if (scaled != decoded) {
                    decoded.recycle();
                }

                Bitmap background = ImageUtils.createBlurBitmap(activity.bitmap);
                activity.baseMatrix.reset();
                int width = activity.binding.ivImage.getWidth();
                int height = activity.binding.ivImage.getHeight();
                float freeWidth = (float) width;
                freeWidth -= (float) activity.bitmap.getWidth();
                float freeHeight = (float) height;
                freeHeight -= (float) activity.bitmap.getHeight();
                // Center the bitmap inside the image view
                float offsetX = activity.offsetX = freeWidth / 2.0F;
                float offsetY = activity.offsetY = freeHeight / 2.0F;
                activity.baseMatrix.postTranslate(offsetX, offsetY);
                // A zero delay posts the blurred background to the main thread, where views may be
                // changed.
                ThreadUtil.runDelayedOnMain((Runnable) (new BackgroundBitmapUpdate(activity, background)), 0L);
                // The start time is taken just before detection on the scaled bitmap.
                activity.detectStartTime = System.currentTimeMillis();
                float[] faceData = FaceDetectHelper.FaceDetector.detectFaces(activity.bitmap);
                List<FaceInfoBean> faces = FaceDetectHelper.FaceDetector.toFaceInfoList(faceData, false);
                ThreadUtil.runDelayedOnMain((Runnable) (new FaceDetectionUpdate(activity, faceData, faces)), 0L);
            }
        }
    }

    public LoadBitmapTask(FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
