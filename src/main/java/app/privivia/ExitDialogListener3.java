/*
 * Confirm-dialog listener for PriviViaUploadActivity. Any button press closes the dialog and then
 * finishes the activity, and which is ignored. The listener keeps no state beyond the activity it
 * was built with.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

public final class ExitDialogListener3 implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    public ExitDialogListener3(PriviViaUploadActivity priviViaUploadActivity) {
        this.activity = priviViaUploadActivity;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onDialogButton(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        activity.finish();
    }
}
