/*
 * Dialog listener that closes the dialog and then finishes the upload activity, whichever button
 * was pressed.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadCancelListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleUploadActivity activity;

    public UploadCancelListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
