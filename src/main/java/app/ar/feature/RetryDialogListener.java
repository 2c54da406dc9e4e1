/*
 * Retry button of the load-error dialog. It dismisses the dialog, then runs a new ArLoadingTask
 * for the activity on the background executor, off the UI thread.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.dialog.ConfirmDialog;
import app.util.ThreadUtil;

public final class RetryDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final ArLoadingActivity activity;

    public RetryDialogListener(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        ThreadUtil.executor.execute(new ArLoadingTask(activity));
    }
}
