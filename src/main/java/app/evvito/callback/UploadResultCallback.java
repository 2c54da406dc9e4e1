/*
 * Receives the outcome of uploading both photos. Result 1 stores the two URLs on the server task,
 * moves it to state 2 and dispatches it. Any other result fails the task with code 4.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

public final class UploadResultCallback implements EvviToUploadActivity.UploadCallback {
    public final EvviToUploadActivity activity;

    public UploadResultCallback(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploaded(String realUrl, String modelUrl, int result) {
        if (result == 1) {
            activity.serverTask.realPhoto.uploadUrl = realUrl;
            activity.serverTask.modelPhoto.uploadUrl = modelUrl;
            activity.serverTask.taskState = 2;
            activity.dispatchTaskState();
        } else {
            activity.onTaskFailed(4);
        }
    }
}
