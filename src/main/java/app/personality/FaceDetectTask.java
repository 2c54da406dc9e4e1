/*
 * Runs face detection on the activity's faceBitmap, parses the raw float output into a face list
 * and posts that list to the main thread inside a FaceResultTask with no delay.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.util.ThreadUtil;
import facedetect.bean.FaceInfoBean;
import app.vision.face.FaceDetectHelper;

import java.util.List;

public final class FaceDetectTask implements Runnable {

    public final EditPersonalityUploadActivity activity;

    public FaceDetectTask(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        float[] floats = FaceDetectHelper.instance.detect(activity.faceBitmap);
        // Here false is passed to the parser, where PersonalityPhotoTask passes true.
        List<FaceInfoBean> list = FaceDetectHelper.instance.parseFaces(floats, false);
        ThreadUtil.runDelayedOnMain(new FaceResultTask(activity, list), 0L);
    }
}
