/*
 * Retry handler with the same steps as UploadRetryConfirmListener. taskState is reset to 1 before
 * showProgress(0, 66, 320) and refreshTask, so the refresh sees state 1.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;
import app.dialog.ConfirmDialog;

public final class UploadRetryListener implements ConfirmDialog.ConfirmDialogListener {

    public final CyvaVoUploadActivity activity;

    public UploadRetryListener(CyvaVoUploadActivity activity) { this.activity = activity; }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.task.taskState = 1;
        activity.showProgress(0, 66, 320);
        activity.refreshTask();
    }
}
