/*
 * Save callback that posts a ShareProjectRunnable with the saved path to the main thread. The
 * success flag is not passed on, so that runnable receives only the path.
 */
package app.home.view;

import com.calvinia.cartoon.bean.BaseProject;

import app.util.ThreadUtil;

public class ProjectSaveNotifier implements BaseProject.SaveCallback {
    public final HomeProjectsView.SaveListener saveListener;

    public ProjectSaveNotifier(HomeProjectsView.SaveListener saveAndShareListener) {
        this.saveListener = saveAndShareListener;
    }

    @Override
    public void onCallback(String path, Boolean success) {
        ThreadUtil.runDelayedOnMain(new ShareProjectRunnable(this, path), 0);
    }
}
