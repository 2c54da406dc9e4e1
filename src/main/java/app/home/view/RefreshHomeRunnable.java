package app.home.view;

import app.manager.ProjectManager;
import app.util.ThreadUtil;

/**
 * Run when a project thumbnail was rewritten: reloads the history list on the main thread.
 */
public final class RefreshHomeRunnable implements Runnable {
    public final HomeProjectsView view;

    public RefreshHomeRunnable(HomeProjectsView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ThreadUtil.runDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                view.adapter.setDataList(ProjectManager.getInstance().getHistoryProjects());
                view.updateEmptyView();
            }
        }, 0L);
    }
}
