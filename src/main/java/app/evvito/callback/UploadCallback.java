package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import java.util.Objects;

/**
 * Marks the task's model photo as uploaded, then notifies the wrapped listener.
 */
public final class UploadCallback implements EvviToUploadActivity.UploadCallback {
    public final EvviToUploadActivity activity;
    public final ABServerTask task;
    public final String path;
    public final EvviToUploadActivity.UploadCallback listener;

    public UploadCallback(EvviToUploadActivity activity, ABServerTask aBServerTask, EvviToUploadActivity.UploadCallback uploadCallback, String str) {
        this.activity = activity;
        this.task = aBServerTask;
        this.listener = uploadCallback;
        this.path = str;
    }

    /**
     * The incoming first and last arguments are ignored. The stored path and a fixed 1 are passed
     * on instead, and only the second argument is forwarded unchanged.
     */
    @Override
    public final void onUploaded(String str, String str2, int i) {
        EvviToUploadActivity activity = this.activity;
        ABServerTask aBServerTask = this.task;
        EvviToUploadActivity.UploadCallback uploadCallback = this.listener;
        String str3 = this.path;
        Objects.requireNonNull(activity);
        // Both flags are set before the listener runs, so the listener already sees the upload as
        // done.
        aBServerTask.modelPhoto.isUploaded = true;
        activity.hasUploadStarted = true;
        uploadCallback.onUploaded(str3, str2, 1);
    }
}
