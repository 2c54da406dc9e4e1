/*
 * Wraps another upload callback. On code 1 it marks the task's real photo and the activity as
 * uploaded, then forwards the url with code 1 to the delegate. Any other code is dropped, so the
 * delegate hears only successes.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

public final class UploadCompletionCallback implements CyvaVoUploadActivity.UploadCallback {

    public final CyvaVoUploadActivity activity;
    public final ABServerTask task;
    public final CyvaVoUploadActivity.UploadCallback delegate;

    public UploadCompletionCallback(
            CyvaVoUploadActivity activity,
            ABServerTask task,
            CyvaVoUploadActivity.UploadCallback delegate
    ) {
        this.activity = activity;
        this.task = task;
        this.delegate = delegate;
    }

    @Override
    public final void onResult(String url, int code) {
        if (code == 1) {
            task.realPhoto.isUploaded = true;
            activity.uploaded = true;
            delegate.onResult(url, 1);
        }
    }
}
