/*
 * Main-thread step that ends the processing stage. It runs the progress animation with fixed
 * arguments, then clears loadingProject so the tip rotation moves to its finishing branch. Only
 * after that does it call onStageFinished, which therefore sees the flag cleared.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class ProgressStageTwoTask implements Runnable {
    public final EditLocalUploadActivity activity;

    public ProgressStageTwoTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.animateProgress(800, 100, 1000);
        activity.loadingProject = false;
        activity.onStageFinished();
    }
}
