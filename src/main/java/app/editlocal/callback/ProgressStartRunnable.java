/*
 * Starts the upload screen's progress animation with the fixed values 0, 100 and 400.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class ProgressStartRunnable implements Runnable {
    public final EditLocalUploadActivity activity;

    public ProgressStartRunnable(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startProgress(0, 100, 400);
    }
}
