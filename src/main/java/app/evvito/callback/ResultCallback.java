/*
 * Continues a two-photo upload. When the real photo's upload reports code 1, it marks that photo
 * uploaded and starts the model photo's upload with an UploadCallback carrying the task, the
 * caller's callback and the real photo's file path.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

public final class ResultCallback implements EvviToUploadActivity.UploadCallback {

    // EvviToUploadActivity.this
    public final EvviToUploadActivity activity;
    public final ABServerTask task;
    public final EvviToUploadActivity.UploadCallback callback;

    public ResultCallback(EvviToUploadActivity activity, ABServerTask task, EvviToUploadActivity.UploadCallback callback) {
        this.activity = activity;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void onUploaded(String filePath, String fileUrl, int resultCode) {
        // Any other code ends the chain here without calling the held callback.
        if (resultCode == 1) {
            task.realPhoto.isUploaded = true;
            activity.uploadPhoto(task.modelPhoto, new UploadCallback(activity, task, callback, filePath));
        }
    }
}
