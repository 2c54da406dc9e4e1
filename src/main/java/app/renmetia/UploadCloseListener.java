/*
 * Handles a confirm-dialog button on the upload screen by dismissing the dialog and then finishing
 * the upload activity. requireNonNull makes a null activity fail before the dialog is touched.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadCloseListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        RenmeTiaUploadActivity renmeTiaUploadActivity = activity;
        Objects.requireNonNull(renmeTiaUploadActivity);
        confirmDialog.dismiss();
        renmeTiaUploadActivity.finish();
    }

    public UploadCloseListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }
}
