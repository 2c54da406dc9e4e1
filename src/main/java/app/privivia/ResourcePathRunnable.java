/*
 * Resolves the upload source to a resource path, stores it on both the activity and the pending
 * task, and then posts RefreshUploadRunnable2 to the main thread.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class ResourcePathRunnable implements Runnable {
    public final PriviViaUploadActivity activity;

    public ResourcePathRunnable(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resourcePath = ImageUtils.resolvePath(activity.sourcePath);
        // Both fields are set before the post, so the main-thread refresh reads the new path.
        activity.pendingTask.resourcePath = activity.resourcePath;
        ThreadUtil.runDelayedOnMain(new RefreshUploadRunnable2(activity), 0L);
    }
}
