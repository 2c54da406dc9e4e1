/*
 * Task that saves a project and hands the result to a ProjectSavedCallback around the captured
 * save handler; ProjectAnimateRunnable runs it on the shared executor.
 */
package app.home.view;

import com.calvinia.cartoon.bean.BaseProject;

public final class ProjectSaveRunnable implements Runnable {
    public final HomeProjectsView.SaveHandler page;
    public final BaseProject project;

    @Override
    public final void run() {
        this.project.save(new ProjectSavedCallback(this.page));
    }

    public ProjectSaveRunnable(HomeProjectsView.SaveHandler saveHandler, BaseProject baseProject) {
        this.page = saveHandler;
        this.project = baseProject;
    }
}
