/*
 * Retry handler for the upload error dialog. It clears the activity's dialog-showing flag and
 * reports the failed step again through onTaskFailed.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadRetryDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    @Override
    public final void onDialogButton(ConfirmDialog confirmDialog, int index) {
        Objects.requireNonNull(activity);
        confirmDialog.dismiss();
        activity.dialogShowing = false;
        // The flags are checked in order, so an upload failure wins over processing, and
        // processing over download, giving codes 4, 5 and 9. With no flag set, only dismiss and
        // the flag reset happen.
        if (activity.uploadFailed) {
            activity.onTaskFailed(4);
        } else if (activity.processFailed) {
            activity.onTaskFailed(5);
        } else if (activity.downloadFailed) {
            activity.onTaskFailed(9);
        }
    }

    public UploadRetryDialogListener(PriviViaUploadActivity priviViaUploadActivity) {
        this.activity = priviViaUploadActivity;
    }
}
