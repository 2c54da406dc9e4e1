/*
 * After an upload failure, stops the poll timer and offers exit or retry in a dialog. Exit uses
 * UploadCancelCallback and retry uses UploadConfirmCallback. If the exit dialog is already
 * showing, no second dialog opens and only isPaused is set.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.AlertDialog;

public final class UploadErrorPromptRunnable implements Runnable {
    public final EvviToUploadActivity activity;

    public UploadErrorPromptRunnable(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timer is cancelled before either branch, so polling stops even when no dialog is
        // shown.
        if (activity.pollTimer != null) {
            activity.pollTimer.cancel();
        }

        if (activity.exitDialogShown) {
            activity.isPaused = true;
            return;
        }

        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.upload_failed_title));
        dialog.setMessage(activity.getString(R.string.upload_failed_message));
        dialog.setPositiveButton(activity.getString(R.string.dlg_exit), new UploadCancelCallback(activity));
        dialog.setNegativeButton(activity.getString(R.string.dlg_retry), new UploadConfirmCallback(activity));
        dialog.show();
    }
}
