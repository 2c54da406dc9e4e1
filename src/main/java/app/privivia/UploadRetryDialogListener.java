package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

/**
 * Dismisses the dialog, clears dialogShowing and reports the first recorded failure to
 * onTaskFailed.
 */
public final class UploadRetryDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    @Override
    public final void onDialogButton(ConfirmDialog confirmDialog, int index) {
        PriviViaUploadActivity this_ = this.activity;
        Objects.requireNonNull(this_);
        confirmDialog.dismiss();
        this_.dialogShowing = false;
        // An upload failure outranks a processing failure, which outranks a download failure. With
        // no flag set, nothing more happens.
        if (this_.uploadFailed) {
            this_.onTaskFailed(4);
        } else if (this_.processFailed) {
            this_.onTaskFailed(5);
        } else if (this_.downloadFailed) {
            this_.onTaskFailed(9);
        }
    }

    public UploadRetryDialogListener(PriviViaUploadActivity priviViaUploadActivity) {
        this.activity = priviViaUploadActivity;
    }
}
