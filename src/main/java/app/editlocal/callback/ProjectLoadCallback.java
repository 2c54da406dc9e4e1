/*
 * Receives the loaded project and hands it, with zero delay, to ProjectApplyTask through the
 * background runner instead of applying it on the thread that delivered the result.
 */
package app.editlocal.callback;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.util.ThreadUtil;
import app.pics.feature.listener.ProjectCallback;

public final class ProjectLoadCallback implements ProjectCallback {
    public final EditLocalUploadActivity activity;

    public ProjectLoadCallback(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override // app.pics.feature.listener.ProjectCallback
    public final void onResult(Project project) {
        ThreadUtil.runDelayedInBackground(new ProjectApplyTask(activity, project), 0L);
    }
}
