/*
 * Task that starts saving an animated project as MP4 and routes the result to an Mp4SavedCallback
 * built around the captured save handler.
 */
package app.home.view;

import com.calvinia.cartoon.bean.ProjectAnimate;

public final class ProjectAnimateSaveRunnable implements Runnable {
    public final HomeProjectsView.SaveHandler page;
    public final ProjectAnimate project;

    @Override
    public final void run() {
        this.project.saveMp4(new Mp4SavedCallback(this.page));
    }

    public ProjectAnimateSaveRunnable(HomeProjectsView.SaveHandler saveHandler, ProjectAnimate projectAnimate) {
        this.page = saveHandler;
        this.project = projectAnimate;
    }
}
