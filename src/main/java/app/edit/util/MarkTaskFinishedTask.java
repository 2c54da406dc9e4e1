/*
 * Marks the upload task as done, but only while the activity is alive. It sets the history
 * project's taskState to 8, raises the done, committed and uploaded flags, sets the step progress,
 * and then calls checkUpload.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

public final class MarkTaskFinishedTask implements Runnable {
    public final EditServerUploadActivity activity;

    public MarkTaskFinishedTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditServerUploadActivity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.historyProject.taskState = 8;
            activity.taskDone = true;
            activity.committed = true;
            activity.uploaded = true;
            // The flags are set before checkUpload, so that call runs with all three already true.
            activity.setStepProgress(500, 100, 900);
            activity.checkUpload();
        }
    }
}
