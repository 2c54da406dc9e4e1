/*
 * Closes the loading dialog used while a result is saved, as long as the activity is still alive.
 * If the activity is already finishing or destroyed, it calls finish on the activity instead of
 * touching the dialog.
 */
package app.renmetia;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;

public final class DismissOrFinishTask implements Runnable {
    public final ResultSaveCallback holder;
    public final LoadingDialog dialog;

    @Override
    public final void run() {
        ResultSaveCallback resultSaveCallback = holder;
        // Because this assignment compiles, LoadingDialog is a subtype of ConfirmDialog.
        ConfirmDialog confirmDialog = dialog;
        if (!resultSaveCallback.activity.isFinishing() && !resultSaveCallback.activity.isDestroyed()) {
            confirmDialog.dismiss();
        } else {
            resultSaveCallback.activity.finish();
        }
    }

    public DismissOrFinishTask(ResultSaveCallback holder, LoadingDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }
}
