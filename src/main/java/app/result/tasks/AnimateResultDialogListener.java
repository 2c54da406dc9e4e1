/*
 * On dismissal of the animated result screen's loading dialog, sets the EvviToManager singleton's
 * need-show-rate flag to true.
 */
package app.result.tasks;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

import app.evvito.EvviToManager;
import app.dialog.LoadingDialog3;

public final class AnimateResultDialogListener implements LoadingDialog3.DismissListener {
    public final AnimateResultActivity activity;

    @Override // app.dialog.LoadingDialog3.DismissListener
    public final void onDismiss() {
        // Only sets the flag; when it is read and acted on is decided inside EvviToManager.
        EvviToManager.getInstance().setNeedShowRate(true);
    }

    public AnimateResultDialogListener(AnimateResultActivity animateResultActivity) {
        this.activity = animateResultActivity;
    }
}
