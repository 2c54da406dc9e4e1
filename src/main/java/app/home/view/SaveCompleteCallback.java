/*
 * Save callback that ignores the reported path and success flag and always posts a
 * RetrySuccessTask, built from itself, to the main thread with no delay.
 */
package app.home.view;

import app.util.ThreadUtil;

import com.calvinia.cartoon.bean.BaseProject;

public class SaveCompleteCallback implements BaseProject.SaveCallback {

    public final HomeProjectsView.SaveHandler callback;

    public SaveCompleteCallback(HomeProjectsView.SaveHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onCallback(String path, Boolean success) {
        ThreadUtil.runDelayedOnMain(new RetrySuccessTask(this), 0);
    }
}
