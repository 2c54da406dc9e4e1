package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.AlertDialog;

public final class UploadCancelRunnable implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadCancelRunnable(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DoubleUploadActivity activity = this.activity;
        // The progress timer stops in both branches, so the bar no longer advances after a
        // failure.
        activity.progressTimer.cancel();
        if (activity.isExitDialogShown) {
            // shown later, once the paused dialog is closed
            activity.pendingFailure = true;
        } else {
            // The failure dialog is shown at once only when no pausing dialog is open.
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setContent(activity.getString(2131689994));
            dialog.setTitle(activity.getString(2131689993));
            dialog.setNegativeButton(activity.getString(2131689755), new UploadFailNegativeListener(activity));
            dialog.setPositiveButton(activity.getString(2131690040), new UploadFailPositiveListener(activity));
            dialog.show();
        }
    }
}
