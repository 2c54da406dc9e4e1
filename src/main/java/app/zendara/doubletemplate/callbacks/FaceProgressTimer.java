/*
 * Drives the face recognition progress bar from a countdown. Each tick adds 0.0032 to the
 * activity's rotation and shows rotation times 100, truncated to an int. Starting from 0, one tick
 * shows 0 and four ticks show 1.
 */
package app.zendara.doubletemplate.callbacks;

import android.os.CountDownTimer;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

public class FaceProgressTimer extends CountDownTimer {

    public final DoubleFaceRecognitionActivity activity;

    public FaceProgressTimer(DoubleFaceRecognitionActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        activity.rotation = (float) (activity.rotation + 0.0032);
        int progress = (int) (activity.rotation * 100);
        activity.binding.progressBar.setProgress(progress);
    }

    @Override
    public void onFinish() {
        // 不处理完成逻辑
    }
}
