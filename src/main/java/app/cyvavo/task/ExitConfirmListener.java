/*
 * Confirm handler for leaving the upload screen: it may log cancel and wait-time stats, then
 * dismisses the dialog and finishes the activity.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;

import app.manager.StatsLogger;
import app.dialog.ConfirmDialog;

public final class ExitConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    public final CyvaVoUploadActivity activity;

    public ExitConfirmListener(CyvaVoUploadActivity activity) { this.activity = activity; }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        // Stats are logged only when the screen was opened from EvviToMainActivity.
        if (activity.isFromContext(EvviToMainActivity.class)) {
            StatsLogger.logEvvitoUploadCancelSuccess();
            // Milliseconds since startTime are rounded to the nearest whole second. For example,
            // 2600 ms gives 2.6 + 0.5 = 3.1, which is cast to 3.
            StatsLogger.logEvvitoWaitTime((int) ((System.currentTimeMillis() - activity.startTime) / 1000.0f + 0.5f));
        }
        dialog.dismiss();
        activity.finish();
    }
}
