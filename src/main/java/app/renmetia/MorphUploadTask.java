/*
 * Starts a FaceMorphFrameLoader for the "/facemorph" storage path on the shared executor. It does
 * nothing while the activity has no task.
 */
package app.renmetia;

import app.edit.util.ImageUtils;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.util.ThreadUtil;

public final class MorphUploadTask implements Runnable {

    public final FaceMorphUploadActivity activity;

    public MorphUploadTask(FaceMorphUploadActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {

        // Guard against a null task: without it the loader would start with nothing to work on.
        if (activity.task == null) return;

        String path = ImageUtils.getStoragePath("/facemorph");
        FaceMorphFrameLoader faceMorphFrameLoader = new FaceMorphFrameLoader(activity, path);
        ThreadUtil.executor.execute(faceMorphFrameLoader);
    }
}
