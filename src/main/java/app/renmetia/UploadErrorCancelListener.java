package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Cancel button of the upload error dialog: closes the dialog and leaves the upload page.
 */
public final class UploadErrorCancelListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    public UploadErrorCancelListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
