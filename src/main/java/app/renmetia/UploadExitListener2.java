/*
 * Handles a dialog button on the upload screen by dismissing the dialog and finishing the
 * activity, the same steps as UploadCloseListener.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadExitListener2 implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        Objects.requireNonNull(activity);
        confirmDialog.dismiss();
        activity.finish();
    }

    public UploadExitListener2(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }
}
