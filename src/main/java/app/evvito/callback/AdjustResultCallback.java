/*
 * Handles an OK activity result whose intent carries a serializable "task" extra. After logging a
 * stats event, it records the task, makes it current, applies it and refreshes the views. If there
 * is no project, the activity finishes. Otherwise the task's result path is copied into the
 * project, the project is saved when autoSave is on, the session is reset and the activity is
 * re-initialised.
 */
package app.evvito.callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calvinia.cartoon.bean.ProjectEvviTo;
import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;

import app.manager.ProjectManager;
import app.manager.StatsLogger;

public final class AdjustResultCallback implements ActivityResultCallback {
    public final EvviToAdjustActivity activity;

    public AdjustResultCallback(EvviToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Any other code, or a missing intent, is ignored.
        if (activityResult != null && activityResult.getData() != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            StatsLogger.logEvent("Evvito_\u634f\u8138_facemix_\u7f16\u8f91\u9875_adjust\u70b9\u51fb_\u7f16\u8f91\u9875\u8fdb\u5165",
                    "2.4");
            ABServerTask task = (ABServerTask) activityResult.getData().getSerializableExtra("task");
            // A result without a task extra does nothing beyond the stats event above.
            if (task != null) {
                // The task is added to both the task list and the cache list and made current
                // before applyTask and updateViews are called.
                activity.taskRecord.addTask(task);
                activity.taskRecord.addCacheTask(task);
                activity.taskRecord.task = task;
                activity.applyTask();
                activity.updateViews();
                ProjectEvviTo project = activity.project;
                if (project == null) {
                    activity.finish();
                } else {
                    project.resultPath = task.resultPath;
                    if (activity.autoSave) {
                        ProjectManager.getInstance().saveProject(activity.project);
                    }
                    // The session reset runs before init, so init starts from a cleared session.
                    EvviToSession.instance.reset();
                    activity.init();
                }
            }
        }
    }
}
