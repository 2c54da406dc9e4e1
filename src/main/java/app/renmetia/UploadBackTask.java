package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.AlertDialog;

public final class UploadBackTask implements Runnable {

    public final RenmeTiaUploadActivity activity;

    public UploadBackTask(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Stop the progress animation before reporting. progressTimer must be non-null here.
        activity.progressTimer.cancel();
        // A dialog cannot be shown while the screen is in the background.
        if (activity.inBackground) {
            // 回到前台后再提示
            activity.pendingError = true;
        } else {
            // The cancel and retry actions are handled by the two listeners below.
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitle(activity.getString(2131689994));
            dialog.setMessage(activity.getString(2131689993));
            dialog.setNegativeButton(activity.getString(2131689755), new UploadErrorCancelListener(activity));
            dialog.setPositiveButton(activity.getString(2131690040), new UploadErrorRetryListener(activity));
            dialog.show();
        }
    }
}
