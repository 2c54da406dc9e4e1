/*
 * Main-thread step that shows the load error toast and finishes the neck test activity. It is
 * posted when decoding or fitting the chosen image fails.
 */
package app.album.facerecognition;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import app.util.ToastUtil;

public final class ShowErrorAndFinishTask implements Runnable {

    public final TestFaceNeckActivity activity;

    public ShowErrorAndFinishTask(TestFaceNeckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(R.string.load_error);
        this.activity.finish();
    }
}
