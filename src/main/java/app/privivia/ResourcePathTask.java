/*
 * Runnable that resolves the server-side paths of both face models and stores each on the activity
 * and on its server task. It then posts DoubleAnimateRefreshRunnable to the main thread.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;
import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class ResourcePathTask implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    @Override
    public final void run() {
        activity.resourcePath1 = ImageUtils.resolvePath(activity.faceModel1.serverUsedPath);
        activity.serverTask.resourcePath = activity.resourcePath1;
        activity.resourcePath2 = ImageUtils.resolvePath(activity.faceModel2.serverUsedPath);
        activity.serverTask.resourcePath2 = activity.resourcePath2;
        // The refresh is posted only after both paths are set, so it sees the resolved values.
        ThreadUtil.runDelayedOnMain(new DoubleAnimateRefreshRunnable(activity), 0);
    }

    public ResourcePathTask(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }
}
