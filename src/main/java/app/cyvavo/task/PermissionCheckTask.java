/*
 * Saves the image at activity.path to the gallery through MediaManager. On success it posts
 * ShowSavingDialogTask to the main thread; on failure it runs ShowProgressTask on the UI thread.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

import app.manager.MediaManager;
import app.util.ThreadUtil;

public final class PermissionCheckTask implements Runnable {

    public final CyvaVoResultActivity activity;

    public PermissionCheckTask(CyvaVoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean ok = MediaManager.saveImageToGallery(activity, activity.path);
        if (ok) {
            ThreadUtil.runDelayedOnMain(new ShowSavingDialogTask(activity), 0);
        } else {
            activity.runOnUiThread(new ShowProgressTask(activity));
        }
    }
}
