/*
 * Restarts upload processing on the single upload activity, but only if the activity is neither
 * finishing nor destroyed. It resets the progress, starts processing and then starts progress with
 * 200, 10 and 320.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

public final class RefreshUploadRunnable2 implements Runnable {
    public final PriviViaUploadActivity activity;

    public RefreshUploadRunnable2(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.resetProgress();
            activity.startProcessing();
            activity.startProgress(200, 10, 320);
        }
    }
}
