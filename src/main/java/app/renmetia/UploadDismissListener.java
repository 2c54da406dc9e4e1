/*
 * Handles a confirm-dialog button on the upload screen. It dismisses the dialog, clears the
 * activity's leaving flag, and then calls handleError with a code chosen from the activity's state
 * flags.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadDismissListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        RenmeTiaUploadActivity renmeTiaUploadActivity = activity;
        renmeTiaUploadActivity.leaving = false;
        // Replays the state that was pending when the dialog was opened.
        if (renmeTiaUploadActivity.errorShown) {
            renmeTiaUploadActivity.handleError(4);
        } else if (renmeTiaUploadActivity.resumed) {
            renmeTiaUploadActivity.handleError(5);
        } else if (renmeTiaUploadActivity.paused) {
            renmeTiaUploadActivity.handleError(9);
        }
    }

    public UploadDismissListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }
}
