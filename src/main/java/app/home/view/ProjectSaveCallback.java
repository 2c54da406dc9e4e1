/*
 * Receives a project save result and forwards the saved path to the owner's shareResult on the
 * main thread through ProjectSaveTask. The path is forwarded whatever the success value is.
 */
package app.home.view;

import com.calvinia.cartoon.bean.BaseProject;

import app.util.ThreadUtil;

/* compiled from: lambda */
public final class ProjectSaveCallback implements BaseProject.SaveCallback {
    public final HomeProjectsView.ProjectOwner owner;

    public ProjectSaveCallback(HomeProjectsView.ProjectOwner projectOwner) {
        this.owner = projectOwner;
    }

    @Override // com.calvinia.cartoon.bean.BaseProject.SaveCallback
    public final void onCallback(String path, Boolean success) {
        ThreadUtil.runDelayedOnMain(new ProjectSaveTask(this.owner, path), 0);
    }
}
