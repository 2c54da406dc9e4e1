/*
 * Saves the result image to the gallery through MediaManager, then picks the follow-up dialog. A
 * true result posts the saved dialog; anything else posts the DelayedAction dialog.
 */
package app.result.tasks;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.manager.MediaManager;
import app.util.ThreadUtil;

public final class ResultStartupTask implements Runnable {
    public final ResultActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        // Both outcomes go through ThreadUtil.runDelayedOnMain with zero delay.
        if (MediaManager.saveImageToGallery(activity, activity.imagePath)) {
            ThreadUtil.runDelayedOnMain(new ResultErrorDialogTask(activity), 0L);
        } else {
            ThreadUtil.runDelayedOnMain(new ResultLoadingDialogTask(activity), 0L);
        }
    }

    public ResultStartupTask(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }
}
