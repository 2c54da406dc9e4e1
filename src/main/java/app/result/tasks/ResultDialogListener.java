/*
 * When a LoadingDialog3 on the result screen is dismissed, sets the need-show-rate flag on the
 * EvviToManager singleton so a rating prompt can follow.
 */
package app.result.tasks;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.evvito.EvviToManager;
import app.dialog.LoadingDialog3;

public final class ResultDialogListener implements LoadingDialog3.DismissListener {
    public final ResultActivity activity;

    @Override // app.dialog.LoadingDialog3.DismissListener
    public final void onDismiss() {
        EvviToManager.getInstance().setNeedShowRate(true);
    }

    public ResultDialogListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }
}
