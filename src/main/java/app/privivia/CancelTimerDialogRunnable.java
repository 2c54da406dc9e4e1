package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.AlertDialog;

public final class CancelTimerDialogRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public CancelTimerDialogRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // timer has no null check here, so it must already exist when this runs.
        activity.timer.cancel();
        // While in the background, defer the dialog until the activity returns
        if (activity.inBackground) {
            activity.pendingExitDialog = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitleText(activity.getString(2131689928));
            dialog.setMessageText(activity.getString(2131689786));
            dialog.setLeftButton(activity.getString(2131689755), new DoubleExitLeftListener(activity));
            dialog.setRightButton(activity.getString(2131690040), new DoubleExitRightListener(activity));
            dialog.show();
        }
    }
}
