package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.AlertDialog;

public final class UploadExitPromptRunnable implements Runnable {
    public final EvviToUploadActivity activity;

    public UploadExitPromptRunnable(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Polling is cancelled first, even when no dialog is shown.
        if (activity.pollTimer != null) {
            activity.pollTimer.cancel();
        }

        // If the exit dialog flag is already set, the task is only marked canceled and no second
        // prompt appears.
        if (activity.exitDialogShown) {
            activity.isCanceled = true;
            return;
        }

        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(activity.getString(2131689947));
        dialog.setMessage(activity.getString(2131689769));
        dialog.setPositiveButton(activity.getString(2131689755), new UploadCancelCallback(activity));
        dialog.setNegativeButton(activity.getString(2131690040), new UploadRetryDialogListener(activity));
        dialog.show();
    }
}
