/*
 * Prepares the activity's image path through ImageUtils.prepareImagePath. It stores the result on
 * both the activity and the history project's resourcePath, then queues
 * UploadPurchaseCheckRunnable on the main thread.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.util.ThreadUtil;

public final class ReadImagePathTask implements Runnable {
    public final EditServerUploadActivity activity;

    public ReadImagePathTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditServerUploadActivity activity = this.activity;
        // The path onCreate checked: the imagePath extra, or the source when that extra is missing.
        String path = activity.imagePath;
        String imagePath = ImageUtils.prepareImagePath(path);
        activity.imagePath = imagePath;
        activity.historyProject.resourcePath = imagePath;
        // The check is posted with no delay, so it runs after both fields hold the prepared path.
        ThreadUtil.runDelayedOnMain(new UploadPurchaseCheckRunnable(activity), 0L);
    }
}
