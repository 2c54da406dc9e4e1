/*
 * Dismisses the confirm dialog and finishes the upload screen; the clicked index is not read, so
 * any button using this listener exits.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 点击退出
 */
public final class PriviViaExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    public PriviViaExitDialogListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
