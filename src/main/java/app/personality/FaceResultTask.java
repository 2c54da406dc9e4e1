/*
 * Receives the detected face list on the activity's side. A null or empty list shows error 3 on
 * the activity and stops. Otherwise it runs a FinishedCheckRunnable with the same activity and
 * list directly, on the current thread, instead of posting it.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import facedetect.bean.FaceInfoBean;

import java.util.List;

/**
 * Main-thread end of FaceDetectTask: no face is an error, otherwise the page refreshes.
 */
public final class FaceResultTask implements Runnable {
    public final EditPersonalityUploadActivity activity;
    public final List<FaceInfoBean> faces;

    public FaceResultTask(EditPersonalityUploadActivity activity, List<FaceInfoBean> faces) {
        this.activity = activity;
        this.faces = faces;
    }

    @Override
    public void run() {
        if (faces == null || faces.isEmpty()) {
            activity.showError(3);
            return;
        }
        new FinishedCheckRunnable(activity, faces).run();
    }
}
