/*
 * Main-thread step that ends the download stage. It runs the progress animation with fixed
 * arguments, then clears downloadingSource so the tip rotation leaves the download branch. Only
 * after that does it call onStageFinished, which therefore already sees the flag cleared.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

public final class ProgressStageOneTask implements Runnable {
    public final EditLocalUploadActivity activity;

    public ProgressStageOneTask(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.animateProgress(400, 100, 800);
        activity.downloadingSource = false;
        activity.onStageFinished();
    }
}
