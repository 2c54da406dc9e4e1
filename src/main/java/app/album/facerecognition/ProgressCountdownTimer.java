/*
 * On each tick, adds 0.0032 to the activity's progress fraction and shows it on the progress bar
 * as a whole percentage. After 100 ticks, progress has risen by 0.32, or 32 points. Finishing does
 * nothing.
 */
package app.album.facerecognition;

import android.os.CountDownTimer;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

public class ProgressCountdownTimer extends CountDownTimer {
    public final FaceRecoExistActivity activity;

    public ProgressCountdownTimer(FaceRecoExistActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.progress += 0.0032;
        activity.binding.progressBar.setProgress((int) (activity.progress * 100));
    }

    @Override
    public void onFinish() {
    }
}
