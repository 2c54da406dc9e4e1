package app.album.facerecognition;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

/**
 * Finishing run of FaceRecognitionActivity's progress bar once faces are found: progress reaches
 * 1 when the time runs out (see ProgressCountDownTimer2).
 */
public class FinishProgressTimer extends ProgressCountDownTimer2 {

    public FinishProgressTimer(FaceRecognitionActivity activity, long millisInFuture, long countDownInterval, float rate) {
        super(activity, millisInFuture, countDownInterval, rate);
    }
}
