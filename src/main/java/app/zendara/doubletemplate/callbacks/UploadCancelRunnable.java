/*
 * Stops the progress timer and offers exit or retry after an upload failure; if the exit dialog is
 * already shown it only sets pendingFailure, which ResumeUploadListener later replays as code 5.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.AlertDialog;

public final class UploadCancelRunnable implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadCancelRunnable(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Cancelled in both branches, so the bar stops moving even while the dialog is deferred.
        activity.progressTimer.cancel();
        if (activity.isExitDialogShown) {
            // shown later, once the paused dialog is closed
            activity.pendingFailure = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setContent(activity.getString(R.string.dialog_title));
            dialog.setTitle(activity.getString(R.string.cancel_upload_progress));
            dialog.setNegativeButton(activity.getString(R.string.dlg_exit), new UploadFailNegativeListener(activity));
            dialog.setPositiveButton(activity.getString(R.string.dlg_retry), new UploadFailPositiveListener(activity));
            dialog.show();
        }
    }
}
