/*
 * Save callback that posts a DeleteProjectRunnable with the saved path to the main thread. The
 * success flag is not passed on, so that runnable receives only the path.
 */
package app.home.view;

import com.calvinia.cartoon.bean.BaseProject;

import app.util.ThreadUtil;

public class ProjectSaveCallback2 implements BaseProject.SaveCallback {
    public final HomeProjectsView.SaveListener saveListener;

    public ProjectSaveCallback2(HomeProjectsView.SaveListener saveAndShareListener) {
        this.saveListener = saveAndShareListener;
    }

    @Override
    public void onCallback(String path, Boolean success) {
        ThreadUtil.runDelayedOnMain(new DeleteProjectRunnable(this, path), 0);
    }
}
