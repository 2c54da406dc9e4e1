/*
 * Turns the template's preparation result into a Project for the caller's callback. On SUCCESS it
 * reads the template and builds the project with gallery set to true. On FAIL it posts a null
 * result to the main thread, and other states are ignored.
 */
package animate.template;

import com.garviria.picsfeature.bean.Project;

import app.ads.Callback;
import app.util.ThreadUtil;
import app.common.download.DownloadHelper.ProgressCallback;
import app.common.download.DownloadState;

public class ProjectLoadCallback implements ProgressCallback {
    public final AnimateTemplateProject project;
    public final Callback callback;

    public ProjectLoadCallback(AnimateProjectLoader loader, AnimateTemplateProject project, Callback callback) {
        this.project = project;
        this.callback = callback;
    }

    @Override
    public void update(String src, long progress, long total, DownloadState downloadState) {
        if (downloadState == DownloadState.SUCCESS) {
            // 下载完成
            AnimateTemplate template = project.getAnimateTemplate();
            // buildProject can still return null, for example when the template cannot be read,
            // and the callback then receives null.
            Project newProject = AnimateProjectLoader.instance.buildProject(Boolean.TRUE, project, template);
            callback.onCallback(newProject);

        } else if (downloadState == DownloadState.FAIL) {
            ThreadUtil.runDelayedOnMain(new CallbackRunnable(callback), 0);
        }
    }
}
