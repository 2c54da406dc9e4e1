/*
 * Runnable that stops the double-upload progress timer. If the activity is paused, it sets
 * pendingCancel instead of showing a dialog. Otherwise it shows an alert whose exit button goes to
 * DismissFinishDoubleListener and whose retry button goes to DoubleUploadConfirmListener.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;
import app.dialog.AlertDialog;

public final class UploadCancelTask implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    @Override
    public final void run() {
        // The timer is cancelled before the dialog opens, so the bar stays still while the user
        // decides.
        activity.loadingTimer.cancel();
        if (activity.isPaused) {
            activity.pendingCancel = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitle(activity.getString(R.string.dialog_title));
            dialog.setMessage(activity.getString(R.string.cancel_upload_progress));
            dialog.setPositiveButton(activity.getString(R.string.dlg_exit), new DismissFinishDoubleListener(activity));
            dialog.setNegativeButton(activity.getString(R.string.dlg_retry), new DoubleUploadConfirmListener(activity));
            dialog.show();
        }
    }

    public UploadCancelTask(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }
}
