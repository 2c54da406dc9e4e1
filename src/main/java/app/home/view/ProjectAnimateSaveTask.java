/*
 * Runnable that saves a ProjectAnimate as MP4, wrapping the given SaveCallback in
 * ProjectSaveCallback2 so that the save result reaches it.
 */
package app.home.view;

import com.calvinia.cartoon.bean.ProjectAnimate;

import app.ads.Callback;

public final class ProjectAnimateSaveTask implements Runnable {
    public final HomeProjectsView.SaveCallback callback;
    public final ProjectAnimate project;

    public ProjectAnimateSaveTask(HomeProjectsView.SaveCallback callback, ProjectAnimate projectAnimate) {
        this.callback = callback;
        this.project = projectAnimate;
    }

    @Override
    public final void run() {
        // saveMp4 is called directly from run, so it runs on whichever thread posts this task.
        project.saveMp4(new ProjectSaveCallback2(callback));
    }
}
