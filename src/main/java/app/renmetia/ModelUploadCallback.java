/*
 * Upload callback that marks the task's model photo as uploaded and the activity as really
 * uploaded, then forwards to the wrapped callback. It replaces the reported URL with the stored
 * path and the code with 1. Only modelUrl passes through unchanged.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import java.util.Objects;

public final class ModelUploadCallback implements FaceMorphUploadActivity.UploadCallback {
    public final FaceMorphUploadActivity activity;
    public final ABServerTask task;
    public final FaceMorphUploadActivity.UploadCallback callback;
    public final String path;

    public ModelUploadCallback(FaceMorphUploadActivity activity, ABServerTask task, FaceMorphUploadActivity.UploadCallback callback, String path) {
        this.activity = activity;
        this.task = task;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void onUploaded(String uploadUrl, String modelUrl, int resultCode) {
        Objects.requireNonNull(activity);
        task.modelPhoto.isUploaded = true;
        activity.realUploaded = true;
        callback.onUploaded(path, modelUrl, 1);
    }
}
