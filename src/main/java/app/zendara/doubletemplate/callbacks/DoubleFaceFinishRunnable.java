/*
 * Ends the face-recognition screen after a failure by showing the load-error toast and finishing
 * the activity. A null activity makes requireNonNull throw before the toast appears.
 */
package app.zendara.doubletemplate.callbacks;

import app.util.ToastUtil;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

import java.util.Objects;

public final class DoubleFaceFinishRunnable implements Runnable {
    public final DoubleFaceRecognitionActivity activity;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        ToastUtil.showToast(R.string.load_error);
        activity.finish();
    }

    public DoubleFaceFinishRunnable(DoubleFaceRecognitionActivity doubleFaceRecognitionActivity) {
        this.activity = doubleFaceRecognitionActivity;
    }
}
