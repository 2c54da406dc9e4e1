/*
 * When run, completes the upload on the held activity, but only while that activity is still
 * alive.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

public final class FinishUploadRunnable implements Runnable {
    public final PriviViaUploadActivity activity;

    public FinishUploadRunnable(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skips the call once the activity is finishing or destroyed, so a late post doesn't touch
        // a dead screen.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finishUpload();
        }
    }
}
