/*
 * Stops the upload progress ticker and shows an upload-failed dialog with a choice to leave or
 * continue. Leave dismisses the dialog and finishes the activity, and continue is handled by
 * ContinueClickListener.
 */
package app.personality;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.dialog.AlertDialog;

import java.util.Timer;

public final class ShowExitDialogTask implements Runnable {

    public final EditPersonalityUploadActivity activity;

    public ShowExitDialogTask(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timer is cancelled before the dialog appears, so its scheduled ticks stop while the
        // dialog is up. The field still holds the cancelled timer, which DelayedProgressTimerTask
        // later replaces.
        Timer timer = activity.progressTimer;
        if(timer != null) {
            timer.cancel();
        }

        AlertDialog warningDialog = new AlertDialog(activity);
        warningDialog.setTitleText(activity.getString(R.string.upload_failed_title));
        warningDialog.setTip(activity.getString(R.string.art_create_dialog_tip));
        warningDialog.setFirstButton(activity.getString(R.string.leave), new DismissAndFinishListener(activity));
        warningDialog.setSecondButton(activity.getString(R.string.continue_), new ContinueClickListener(activity));
        warningDialog.show();
    }
}
