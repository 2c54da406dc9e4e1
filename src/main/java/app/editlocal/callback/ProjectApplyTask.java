/*
 * Applies a loaded project in the background and does nothing if the activity is finishing or
 * destroyed. It stores the project on the activity, posts the second stage's progress step to the
 * main thread, and restarts the progress timer. After the restart, ProjectProgressTimerTask runs
 * at once and then every 50 ms.
 */
package app.editlocal.callback;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import java.util.Timer;

public final class ProjectApplyTask implements Runnable {
    public final EditLocalUploadActivity activity;
    public final Project project;

    public ProjectApplyTask(EditLocalUploadActivity activity, Project project) {
        this.activity = activity;
        this.project = project;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.project = project;
            activity.runOnUiThread(new ProgressStageTwoTask(activity));
            Timer timer = activity.progressTimer;
            if (timer != null) {
                timer.cancel();
            }
            // A cancelled Timer cannot schedule again, so a new one is made; cancelling the old
            // one first stops its repeating task.
            activity.progressTimer = new Timer();
            activity.progressTimer.schedule(new ProjectProgressTimerTask(activity, project), 0L, 50L);
        }
    }
}
