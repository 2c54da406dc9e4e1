/*
 * Stops the upload timer and asks whether to leave: OK finishes the activity, and Retry restarts
 * the upload. While the activity is paused, no dialog is built and only showConfirmLater is set.
 */
package app.edit.util;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.AlertDialog;

public final class ShowUploadConfirmDialogTask implements Runnable {
    public final EditServerUploadActivity activity;

    public ShowUploadConfirmDialogTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timer is cancelled on both branches, even when the dialog is deferred.
        activity.uploadTimer.cancel();
        if (activity.isPaused) {
            activity.showConfirmLater = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitle(activity.getString(R.string.stay_on_the_current_page));
            dialog.setMessage(activity.getString(R.string.exit_the_process_confirm));
            String label = activity.getString(R.string.ok);
            dialog.setPositiveButton(label, new DismissFinishListener(activity));
            label = activity.getString(R.string.retry);
            dialog.setNegativeButton(label, new RetryUploadDialogListener(activity));
            dialog.show();
        }
    }
}
