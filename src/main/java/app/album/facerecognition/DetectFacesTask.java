/*
 * Prepares the face recognition screen in the background. It records the original image size,
 * decodes a copy scaled to the image view and centers it with the activity's matrix. It then posts
 * the image for display and only afterwards runs landmark detection, so the picture appears before
 * faces are found. A failed decode or fit posts ShowErrorAndFinishFaceTask instead, which toasts
 * and closes the screen.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

import facedetect.bean.FaceInfoBean;
import app.vision.face.FaceDetectHelper;
import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import java.util.List;

public final class DetectFacesTask implements Runnable {

    public final FaceRecoExistActivity activity;

    public DetectFacesTask(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BitmapFactory.Options options =
                ImageUtils.readImageBounds(activity.imagePath);
        // The original dimensions go into static fields of ImageUtils, shared by everything that
        // reads them.
        ImageUtils.originalWidth = options.outWidth;
        ImageUtils.originalHeight = options.outHeight;

        // Passes the larger of the view's width and height as the decode size.
        Bitmap srcBitmap = ImageUtils.decodeScaledBitmap(activity.imagePath,
                Math.max(activity.binding.imageView.getWidth(), activity.binding.imageView.getHeight()));
        if (srcBitmap == null) {
            ThreadUtil.runDelayedOnMain(new ShowErrorAndFinishFaceTask(this.activity), 0);
            return;
        }
        activity.displayBitmap = ImageUtils.scaleBitmapToFit(srcBitmap,
                activity.binding.imageView.getWidth(), activity.binding.imageView.getHeight(), false);
        if (activity.displayBitmap == null) {
            ThreadUtil.runDelayedOnMain(new ShowErrorAndFinishFaceTask(this.activity), 0);
            return;
        }
        // The source is recycled only when scaling produced a new object. If scaleBitmapToFit
        // returned the same bitmap, recycling it would break displayBitmap.
        if (activity.displayBitmap != srcBitmap) {
            srcBitmap.recycle();
        }
        Bitmap mBackgroundBitmap = ImageUtils.createBackgroundBitmap(activity.displayBitmap);
        activity.imageMatrix.reset();
        float dx = activity.binding.imageView.getWidth() - activity.displayBitmap.getWidth();
        float dy = activity.binding.imageView.getHeight() - activity.displayBitmap.getHeight();
        // Half the leftover space on each axis centers the bitmap: a 1080-wide view showing a
        // 900-wide bitmap gives offsetX 90.
        activity.offsetX = dx / 2;

        activity.offsetY = dy / 2;
        activity.imageMatrix.postTranslate(activity.offsetX, activity.offsetY);
        ThreadUtil.runDelayedOnMain(new ShowResultTask(this.activity, mBackgroundBitmap), 0);

        // Marks the moment landmark detection begins on the display bitmap.
        activity.detectStartTime = System.currentTimeMillis();
        float[] landmarks = FaceDetectHelper.instance.detectLandmarks(activity.displayBitmap);
        List<FaceInfoBean> faceInfoBeans
                = FaceDetectHelper.instance.parseFaces(landmarks, false);
        ThreadUtil.runDelayedOnMain(new FaceDetectResultTask(this.activity, landmarks, faceInfoBeans), 0);
    }

}
