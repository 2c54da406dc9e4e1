/*
 * Stops the upload timer and asks the user whether to exit or retry. If the screen is paused, no
 * dialog is shown; deferredRetry is set instead, and RetryStateListener later turns it into status
 * 9. The exit and retry buttons go to ExitPromptPositiveListener and ExitPromptNegativeListener.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.PromptDialog;

public final class ShowExitPromptTask implements Runnable {

    public final CyvaVoUploadActivity activity;

    public ShowExitPromptTask(CyvaVoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The null check lets this run when no timer is set.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        if (activity.isPaused) {
            activity.deferredRetry = true;
        } else {
            PromptDialog dialog = new PromptDialog(activity);
            dialog.setTitle(activity.getString(R.string.upload_exit_title));
            dialog.setMessage(activity.getString(R.string.upload_exit));
            dialog.setPositiveButton(activity.getString(R.string.dlg_exit), new ExitPromptPositiveListener(activity));
            dialog.setNegativeButton(activity.getString(R.string.dlg_retry), new ExitPromptNegativeListener(activity));
            dialog.show();
        }
    }
}
