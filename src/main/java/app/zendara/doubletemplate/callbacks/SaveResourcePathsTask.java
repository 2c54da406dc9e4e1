/*
 * Converts the server-used paths of both face models to resource paths, stores each on the
 * activity and on its server task, then posts ResourcePathsReadyRunnable to the main thread.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.edit.util.ImageUtils;
import app.util.ThreadUtil;

public final class SaveResourcePathsTask implements Runnable {
    public final DoubleUploadActivity activity;

    public SaveResourcePathsTask(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // faceModelFirst and faceModelSecond must both be set before this runs.
        String path = activity.resourcePath = ImageUtils.toResourcePath(activity.faceModelFirst.serverUsedPath);
        activity.serverTask.resourcePath = path;
        String path2 = activity.resourcePath2 = ImageUtils.toResourcePath(activity.faceModelSecond.serverUsedPath);
        activity.serverTask.resourcePath2 = path2;
        ThreadUtil.runDelayedOnMain(new ResourcePathsReadyRunnable(activity), 0L);
    }
}
