/*
 * Countdown timer that drives the face-recognition progress bar. On each tick it turns the
 * remaining time into a completed fraction, stores that fraction in activity.rotation and shows it
 * as a 0–100 progress value.
 */
package app.zendara.doubletemplate.callbacks;

import android.os.CountDownTimer;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

public class FaceProgressTimer2 extends CountDownTimer {

    public final float speed;
    public final DoubleFaceRecognitionActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        // With speed set to 1/millisInFuture, 4000 ms total gives speed 0.00025, so 1000 ms left
        // yields 1 - 0.25 = 0.75 and progress 75.
        float fraction = 1.0f - (((float) millisUntilFinished) * this.speed);
        activity.rotation = fraction;
        activity.binding.progressBar.setProgress((int) (fraction * 100.0f));
    }

    @Override
    public void onFinish() {
    }

    public FaceProgressTimer2(DoubleFaceRecognitionActivity activity, long millisInFuture, long countDownInterval, float speed) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.speed = speed;
    }
}
