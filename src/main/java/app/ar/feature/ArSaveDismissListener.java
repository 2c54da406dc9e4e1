/*
 * Confirm-dialog handler that dismisses the dialog and then finishes the save activity, so
 * confirming closes the whole screen and not just the dialog.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class ArSaveDismissListener implements ConfirmDialog.ConfirmDialogListener {
    public final ArSaveActivity activity;

    public ArSaveDismissListener(ArSaveActivity arSaveActivity) {
        this.activity = arSaveActivity;
    }

    @Override
    public final void onClick(ConfirmDialog dialogInterface, int which) {
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        activity.finish();
    }
}
