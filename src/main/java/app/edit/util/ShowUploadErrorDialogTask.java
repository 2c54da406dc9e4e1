/*
 * Stops the upload timer and reports a failed operation. OK finishes the activity through
 * DismissFinishListener, and Retry goes to StartTaskDismissListener2. A paused activity gets only
 * the showErrorLater flag, with no dialog built.
 */
package app.edit.util;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.AlertDialog;

public final class ShowUploadErrorDialogTask implements Runnable {
    public final EditServerUploadActivity activity;

    public ShowUploadErrorDialogTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.uploadTimer.cancel();
        // While paused, this flag is the only record of the error, and the timer stays cancelled
        // either way.
        if (activity.isPaused) {
            activity.showErrorLater = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitle(activity.getString(R.string.operation_failed));
            dialog.setMessage(activity.getString(R.string.some_error_occurred));
            String label = activity.getString(R.string.ok);
            dialog.setPositiveButton(label, new DismissFinishListener(activity));
            label = activity.getString(R.string.retry);
            dialog.setNegativeButton(label, new StartTaskDismissListener2(activity));
            dialog.show();
        }
    }
}
