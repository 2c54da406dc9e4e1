/*
 * Registers the pending task's result URL with the shared server file manager, reaching the upload
 * activity through the stored callback; a null callback throws first.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.server.ServerFileManager;

import java.util.Objects;

public final class UploadFileRunnable implements Runnable {
    public final PriviViaUploadActivity.UploadCallback callback;

    public UploadFileRunnable(PriviViaUploadActivity.UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(callback);
        ServerFileManager.getInstance().addFile(callback.activity.pendingTask.resultUrl);
    }
}
