/*
 * Wraps another upload callback: when an upload finishes, marks the task's model photo as
 * uploaded, records on the activity that uploading has started, and forwards the call to the
 * wrapped listener.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import java.util.Objects;

public final class UploadCallback implements EvviToUploadActivity.UploadCallback {
    public final EvviToUploadActivity activity;
    public final ABServerTask task;
    public final String path;
    public final EvviToUploadActivity.UploadCallback listener;

    public UploadCallback(EvviToUploadActivity activity, ABServerTask task, EvviToUploadActivity.UploadCallback listener, String path) {
        this.activity = activity;
        this.task = task;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public final void onUploaded(String filePath, String fileUrl, int resultCode) {
        Objects.requireNonNull(activity);
        task.modelPhoto.isUploaded = true;
        activity.hasUploadStarted = true;
        // Forwards the path given at construction and a fixed result code of 1, ignoring the
        // incoming filePath and resultCode; only fileUrl is passed through.
        listener.onUploaded(path, fileUrl, 1);
    }
}
