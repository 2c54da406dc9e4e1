/*
 * Runnable wrapper for CyvaVoUploadActivity.refreshTask, letting background work such as
 * SaveThumbnailTask post the refresh to the UI thread.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

public final class RefreshUploadTask implements Runnable {

    public final CyvaVoUploadActivity activity;

    public RefreshUploadTask(CyvaVoUploadActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        activity.refreshTask();
    }
}
