/*
 * Returns the chosen face crops to the calling screen and closes the face-recognition activity,
 * doing nothing if the activity is already finishing or destroyed.
 */
package app.zendara.doubletemplate.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

public final class FaceSelectResultTask implements Runnable {
    public final DoubleFaceRecognitionActivity activity;

    public FaceSelectResultTask(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.dismissLoading();
            Intent intent = new Intent();
            intent.putExtra("facePathModel1", activity.facePathModel1);
            // FaceCropTask fills facePathModel2 only when a second face was processed.
            intent.putExtra("facePathModel2", activity.facePathModel2);
            // Both face models go back to the caller as extras.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
