/*
 * Dismisses the confirm dialog and then finishes the double-animate upload screen, whatever button
 * index was clicked.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 退出接口
 */
public final class DoubleAnimateExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateExitDialogListener(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
