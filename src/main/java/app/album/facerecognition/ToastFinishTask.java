/*
 * Shows the no-face toast and then closes the face recognition activity, ending the flow when no
 * usable face is found.
 */
package app.album.facerecognition;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import app.util.ToastUtil;

public final class ToastFinishTask implements Runnable {
    public final FaceRecognitionActivity activity;

    @Override
    public final void run() {
        ToastUtil.showToast(R.string.posture_recognition_no_face);
        this.activity.finish();
    }

    public ToastFinishTask(FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
