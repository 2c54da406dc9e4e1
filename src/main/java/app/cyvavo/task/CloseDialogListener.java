/*
 * Confirm handler that dismisses the dialog and then finishes CyvaVoUploadActivity, closing the
 * upload screen.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;
import app.dialog.ConfirmDialog;

public final class CloseDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final CyvaVoUploadActivity activity;

    public CloseDialogListener(CyvaVoUploadActivity activity) { this.activity = activity; }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
