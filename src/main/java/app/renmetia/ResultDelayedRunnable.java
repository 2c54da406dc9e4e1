/*
 * Final step after saving on the result screen. If the activity is alive, it dismisses the current
 * loading view, then starts either a LoadingDialog3 with the saved message or a plain
 * DelayedAction, each for 1000 ms, depending on showLoadingDialog.
 */
package app.renmetia;

import app.dialog.DelayedAction;
import app.dialog.LoadingDialog3;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

public final class ResultDelayedRunnable implements Runnable {
    public final RenmeTiaResultActivity activity;

    @Override
    public final void run() {
        LoadingDialog3 loadingDialog;
        // A finishing or destroyed activity is asked to finish, and no dialog or delayed action is
        // started.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            this.activity.finish();
            return;
        }

        // The existing loading view is dismissed before either 1000 ms step begins.
        this.activity.dismissLoading();

        if (activity.showLoadingDialog) {
            loadingDialog = new LoadingDialog3(this.activity);
            loadingDialog.message = this.activity.getString(R.string.saved);
            loadingDialog.start(1000L);
        } else {
            DelayedAction delayedAction = new DelayedAction(this.activity);
            delayedAction.start(1000L);
        }
    }

    public ResultDelayedRunnable(RenmeTiaResultActivity renmeTiaResultActivity) {
        this.activity = renmeTiaResultActivity;
    }
}
