/*
 * Takes the processed project's bitmap, stores it as the activity's result, and swaps it into the
 * target layer of the activity's project. It then hands the null check and the next step to
 * PriviViaCheckRunnable on the UI thread.
 */
package app.privivia;

import com.garviria.picsfeature.bean.Project;

public final class PriviViaApplyProjectRunnable implements Runnable {
    public final ProjectResultListener wrapper;
    public final Project project;

    public PriviViaApplyProjectRunnable(ProjectResultListener wrapper, Project project) {
        this.wrapper = wrapper;
        this.project = project;
    }

    public final void run() {
        // Stored even when null; PriviViaCheckRunnable then finishes the screen instead of
        // uploading.
        wrapper.activity.resultBitmap = project.getProjectBitmap();
        // targetIndex must be a valid index into layers; changeImage is called here before the
        // UI-thread null check runs.
        wrapper.activity.project.layers.get(wrapper.activity.targetIndex)
                .changeImage(wrapper.activity.resultBitmap, wrapper.activity.project.id);
        wrapper.activity.runOnUiThread(new PriviViaCheckRunnable(wrapper));
    }
}
