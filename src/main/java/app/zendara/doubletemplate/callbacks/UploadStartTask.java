/*
 * Starts the upload only while the upload activity is neither finishing nor destroyed, so a run
 * after the screen closes does nothing.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

public final class UploadStartTask implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadStartTask(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.startUpload();
        }
    }
}
