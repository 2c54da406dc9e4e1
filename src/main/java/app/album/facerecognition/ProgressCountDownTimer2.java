/*
 * Countdown timer that turns the remaining time into a progress fraction, stored on the activity
 * and shown on its progress bar. Finishing does nothing extra.
 */
package app.album.facerecognition;

import android.os.CountDownTimer;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

public class ProgressCountDownTimer2 extends CountDownTimer {
    public final FaceRecognitionActivity activity;
    public final float rate;

    public ProgressCountDownTimer2(FaceRecognitionActivity faceRecognitionActivity, long millisInFuture, long countDownInterval, float rate) {
        super(millisInFuture, countDownInterval);
        this.activity = faceRecognitionActivity;
        this.rate = rate;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With rate 0.0001 and 4,000 ms remaining, progress is 1 − 0.4 = 0.6 and the bar shows 60.
        // The value is not clamped.
        float progress = 1.0f - (((float) millisUntilFinished) * this.rate);
        activity.progress = progress;
        activity.binding.progressBar.setProgress((int) (progress * 100.0f));
    }

    @Override
    public void onFinish() {
    }
}
