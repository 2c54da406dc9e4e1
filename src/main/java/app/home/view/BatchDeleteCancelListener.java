/*
 * Cancel listener for the batch-delete confirmation on the history projects page: it logs the
 * cancel event and then dismisses the stored AlertDialog, not the ConfirmDialog passed to onClick.
 */
package app.home.view;

import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class BatchDeleteCancelListener implements ConfirmDialog.ConfirmDialogListener {
    public final AlertDialog dialog;

    public BatchDeleteCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        StatsLogger.logToonHubEvent("历史工程页批量管理_删除_取消", "1.8");
        dialog.dismiss();
    }
}
