/*
 * Posted step that, while the activity is still alive, hides loading, finishes the activity, and
 * opens EditServerUploadActivity. resultPath is passed as both the sourcePath and the imagePath
 * extra.
 */
package app.album.facerecognition;

import android.content.Intent;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

public final class OpenEditServerTask implements Runnable {
    public final FaceRecoExistActivity activity;

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.hideLoading();
            // The path is read before finish(). finish() only schedules the close, so the activity
            // can still serve as the Context for the intent and startActivity.
            String path = activity.resultPath;
            activity.finish();
            Intent intent = new Intent(activity, EditServerUploadActivity.class);
            intent.putExtra("sourcePath", path);
            intent.putExtra("imagePath", path);
            activity.startActivity(intent);
        }
    }

    public OpenEditServerTask(FaceRecoExistActivity activity) {
        this.activity = activity;
    }
}
