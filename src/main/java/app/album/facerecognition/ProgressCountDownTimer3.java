/*
 * Drives the progress bar from a countdown: each tick sets activity.progress to 1 minus the
 * remaining milliseconds times decayRate, and shows it as a whole percentage.
 */
package app.album.facerecognition;

import android.os.CountDownTimer;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

public class ProgressCountDownTimer3 extends CountDownTimer {

    public final FaceRecoExistActivity activity;
    public final float decayRate;

    public ProgressCountDownTimer3(FaceRecoExistActivity activity, long millisInFuture, long countDownInterval, float decayRate) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.decayRate = decayRate;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For example, with decayRate 1/10000, 2500 ms remaining gives 0.75, which shows as 75.
        activity.progress = 1 - millisUntilFinished * decayRate;
        int progress = (int) (activity.progress * 100);
        activity.binding.progressBar.setProgress(progress);
    }

    /**
     * The empty finish handler leaves the bar at the value from the last tick.
     */
    @Override
    public void onFinish() {

    }

}
