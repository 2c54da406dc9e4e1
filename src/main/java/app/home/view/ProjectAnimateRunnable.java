/*
 * Picks how to save a project. Animated projects get an AnimateSaveDialog wired to video and image
 * export listeners. Any other project shows the activity's loading indicator and is saved on the
 * shared executor through ProjectSaveRunnable.
 */
package app.home.view;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.ProjectAnimate;

import app.dialog.AnimateSaveDialog;
import app.util.ThreadUtil;

public final class ProjectAnimateRunnable implements Runnable {
    public final HomeProjectsView.SaveHandler handler;
    public final boolean isAnimate;
    public final BaseProject project;

    @Override
    public final void run() {
        if (this.isAnimate) {
            // The cast relies on isAnimate being true only for ProjectAnimate instances; any other
            // project type would throw ClassCastException here.
            ProjectAnimate animate = (ProjectAnimate) project;
            AnimateSaveDialog dialog = new AnimateSaveDialog(handler.view.context);
            dialog.show();
            // The listeners are attached after show(), so they are in place only once this method
            // returns.
            dialog.videoListener = new VideoExportListener(handler, animate);
            dialog.imageListener = new ImageExportListener(handler, animate);
            return;
        }
        handler.view.activity.showLoading();
        // Saving runs on the executor, away from the thread that showed the loading indicator.
        ThreadUtil.executor.execute(new ProjectSaveRunnable(handler, project));
    }

    public ProjectAnimateRunnable(HomeProjectsView.SaveHandler saveHandler, boolean isAnimate, BaseProject baseProject) {
        this.handler = saveHandler;
        this.isAnimate = isAnimate;
        this.project = baseProject;
    }
}
