package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.AlertDialog;

public final class UploadErrorPromptRunnable implements Runnable {
    public final EvviToUploadActivity activity;

    public UploadErrorPromptRunnable(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Polling is cancelled first, even when no dialog is shown.
        if (activity.pollTimer != null) {
            activity.pollTimer.cancel();
        }

        // If the exit dialog flag is already set, the task is only marked paused and no prompt is
        // shown.
        if (activity.exitDialogShown) {
            activity.isPaused = true;
            return;
        }

        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(activity.getString(2131689928));
        dialog.setMessage(activity.getString(2131689786));
        dialog.setPositiveButton(activity.getString(2131689755), new UploadCancelCallback(activity));
        dialog.setNegativeButton(activity.getString(2131690040), new UploadConfirmCallback(activity));
        dialog.show();
    }
}
