/*
 * Cancel listener for deleting one history project: it dismisses the stored AlertDialog, not the
 * ConfirmDialog argument, and logs the cancel event after the dismiss.
 */
package app.home.view;

import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class HistoryDeleteCancelListener implements ConfirmDialog.ConfirmDialogListener {
    public final AlertDialog dialog;

    public HistoryDeleteCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        dialog.dismiss();
        StatsLogger.logToonHubEvent("历史工程页_选项delete_取消", "1.8");
    }
}
