/*
 * Unzips the task's result archive into dir and queues one dir/N.jpg path per extracted entry. The
 * original image is placed before those paths and the result image after them. It then loads the
 * renmetia_facemorph_en template with a callback that consumes these pending paths.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import animate.template.AnimateProjectLoader;
import app.util.FileUtils;
import common.util.CommonUtils;

import java.io.File;

public final class FaceMorphFrameLoader implements Runnable {
    public final FaceMorphUploadActivity activity;
    public final String dir;

    public FaceMorphFrameLoader(FaceMorphUploadActivity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    @Override
    public final void run() {
        FileUtils.unzip(activity.task.resultPath, dir);

        File file = new File(dir);
        String[] names = file.list();
        // file.list() returns null when dir is not a readable directory; then nothing is queued
        // and no project is loaded.
        if (names != null) {
            // frames are stored as 0.jpg, 1.jpg, ... in the extracted folder
            for (int i = 0; i < names.length; i++) {
                // Paths come from the loop index, not from the listed names, so three entries
                // yield dir/0.jpg, dir/1.jpg and dir/2.jpg.
                String path = CommonUtils.newBuilder(dir).append(File.separator).append(i).append(".jpg").toString();
                activity.pendingPaths.add(path);
            }

            // Inserted at index 0 after the loop, so the final order is original, frames, result.
            activity.pendingPaths.add(0, activity.originalPath);
            activity.pendingPaths.add(activity.resultPath);

            FaceMorphProjectCallback callback = new FaceMorphProjectCallback(activity, "renmetia_facemorph_en");
            AnimateProjectLoader.instance.loadProject("renmetia_facemorph_en", callback);
        }
    }
}
