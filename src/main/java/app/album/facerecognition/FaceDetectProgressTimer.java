package app.album.facerecognition;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

/**
 * Finishing run of FaceRecoExistActivity's progress bar once faces are found: progress reaches 1
 * when the time runs out (see ProgressCountDownTimer3).
 */
public class FaceDetectProgressTimer extends ProgressCountDownTimer3 {

    public FaceDetectProgressTimer(FaceRecoExistActivity activity, long millisInFuture, long countDownInterval, float rate) {
        super(activity, millisInFuture, countDownInterval, rate);
    }
}
