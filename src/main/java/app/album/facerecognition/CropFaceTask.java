/*
 * Runs off the main thread to crop the first detected face from the activity's image file and
 * extend the crop downward by a seek-bar-driven amount. It then crops the face again from that
 * region and posts the result to ShowResultDialogTask on the main thread.
 */
package app.album.facerecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import facedetect.bean.FaceInfoBean;
import app.vision.face.FaceDetectHelper;
import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

import java.util.ArrayList;

public final class CropFaceTask implements Runnable {

    public final TestFaceNeckActivity activity;

    public CropFaceTask(TestFaceNeckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap srcBitmap = BitmapFactory.decodeFile(activity.imagePath);
        // Seek bar progress over 300 gives the extension ratio. For example, progress 150 gives
        // 0.5, so a face rect 200 pixels wide gains 100 pixels at the bottom.
        float mRatio = activity.binding.seekBar.getProgress() / 300F;
        float[] landmarks = FaceDetectHelper.instance.detectLandmarks(srcBitmap);
        ArrayList<FaceInfoBean> faces =
                (ArrayList<FaceInfoBean>) FaceDetectHelper.instance.parseFaces(landmarks, false);
        // With no face found, it returns without posting anything, so no result dialog follows.
        if (faces.isEmpty()) {
            return;
        }
        FaceInfoBean faceInfoBean = faces.get(0);
        RectF displayRect = BitmapUtils.getFaceCropRect(faceInfoBean, false, 0.05f);
        float plusHeight = displayRect.width() * mRatio;
        displayRect.set(displayRect.left, displayRect.top,
                displayRect.right, displayRect.bottom + plusHeight);
        // Rect edges and sizes are truncated to int pixels for the crop.
        srcBitmap = ImageUtils.cropBitmap(srcBitmap,
                (int) displayRect.left, (int) displayRect.top,
                (int) displayRect.width(), (int) displayRect.height(), false);
        Bitmap bitmap = BitmapUtils.cropFaceInternal(srcBitmap, faceInfoBean, false, 0.05F);

        ThreadUtil.runDelayedOnMain(new ShowResultDialogTask(this.activity, bitmap), 0);
    }
}
