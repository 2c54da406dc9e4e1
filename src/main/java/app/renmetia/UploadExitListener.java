/*
 * Confirm listener for the upload screen. It dismisses the dialog, finishes the activity and then
 * sets the activity's exited flag to true.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadExitListener implements ConfirmDialog.ConfirmDialogListener {

    public final RenmeTiaUploadActivity activity;

    public UploadExitListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
        activity.exited = true;
    }

}
