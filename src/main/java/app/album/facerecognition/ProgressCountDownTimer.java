/*
 * Countdown timer that adds 0.0032 to the activity's shared progress on every tick and mirrors the
 * value to the progress bar as a whole percent. Nothing happens on finish, and progress is not
 * capped here.
 */
package app.album.facerecognition;

import android.os.CountDownTimer;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

// 识别中的进度条计时器
public class ProgressCountDownTimer extends CountDownTimer {
    public final FaceRecognitionActivity activity;

    public ProgressCountDownTimer(FaceRecognitionActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        FaceRecognitionActivity act = activity;
        // 进度条每次增长
        act.progress = (float) (act.progress + 0.0032d);
        // The value is truncated, not rounded: a progress of 0.4999 shows as 49.
        int progressInt = (int) (act.progress * 100f);
        act.binding.progressBar.setProgress(progressInt);
    }

    @Override
    public void onFinish() {

    }
}
