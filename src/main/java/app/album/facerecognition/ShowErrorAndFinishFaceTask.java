/*
 * Main-thread step that shows the load error toast and finishes the face recognition activity. It
 * is posted when decoding or fitting the chosen image fails.
 */
package app.album.facerecognition;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

import app.util.ToastUtil;

public final class ShowErrorAndFinishFaceTask implements Runnable {

    public final FaceRecoExistActivity activity;

    public ShowErrorAndFinishFaceTask(FaceRecoExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(R.string.load_error);
        this.activity.finish();
    }
}
