/*
 * Upload-screen dialog listener whose every click dismisses the dialog and then finishes the
 * DoubleUploadActivity passed to its constructor.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

public final class FinishActivityListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleUploadActivity activity;

    public FinishActivityListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
