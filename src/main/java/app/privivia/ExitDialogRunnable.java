/*
 * Stops the upload activity's timer, if one exists, and offers the user exit or retry through an
 * AlertDialog. When the activity is in the background, it only sets pendingExitDialog so the
 * dialog can be raised later.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import java.util.Timer;

import app.dialog.AlertDialog;

public final class ExitDialogRunnable implements Runnable {
    public final PriviViaUploadActivity activity;

    public ExitDialogRunnable(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Timer timer = activity.timer;
        // The timer may be null here, so cancel is guarded; either way the dialog logic still
        // runs.
        if (timer != null) {
            timer.cancel();
        }
        // While in the background, defer the dialog until the activity returns
        if (activity.inBackground) {
            activity.pendingExitDialog = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitleText(activity.getString(R.string.upload_exit_title));
            dialog.setMessageText(activity.getString(R.string.upload_exit));
            dialog.setLeftButton(activity.getString(R.string.dlg_exit), new UploadExitLeftListener(activity));
            dialog.setRightButton(activity.getString(R.string.dlg_retry), new UploadExitRightListener(activity));
            dialog.show();
        }
    }
}
