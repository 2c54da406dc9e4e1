/*
 * Receives a finished Project and saves its result image unless EvviToManager is enabled. It then
 * posts an UploadResultTask to the UI thread with the delay, the project and the saved path.
 */
package app.zendara.doubletemplate.callbacks;

import com.garviria.picsfeature.bean.Project;

import app.evvito.EvviToManager;

public class ProjectSaveCallback implements ZendaRaHelper.ResultCallback {
    public final FilterResultCallback owner;

    public ProjectSaveCallback(FilterResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, int delay) {

        Project project = (Project) result;
        String outputPath = null;
        if (!EvviToManager.getInstance().isEnabled()) {
            try {
                // Any Throwable from the save leaves outputPath null, and the UI step still runs.
                outputPath = project.saveResultImage();
            } catch (Throwable e) {
                // 保存失败时路径保持为空
            }
        }
        owner.holder.activity.runOnUiThread(new UploadResultTask(this, delay, project, outputPath));
    }
}
