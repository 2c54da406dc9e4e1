/*
 * Dialog handler that dismisses the dialog and then finishes the upload activity, whichever option
 * was pressed.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class FinishUploadDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    public FinishUploadDialogListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int option) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.finish();
    }
}
