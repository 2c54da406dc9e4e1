/*
 * Handles a processing result code for ProjectResultListener. Code 1 fills the progress bar and
 * stops both timers; if the screen is still alive, it also sets task state 11, logs the
 * loading-complete events, reports the animate item and applies the project in the background.
 * Code 2 shows an error and finishes, and any other code reports failure 6.
 */
package app.privivia;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.manager.StatsLogger;
import app.util.ThreadUtil;

public final class PriviViaLoadingResultRunnable implements Runnable {
    public final ProjectResultListener wrapper;
    public final int resultCode;
    public final Project project;

    public PriviViaLoadingResultRunnable(ProjectResultListener wrapper, int resultCode, Project project) {
        this.wrapper = wrapper;
        this.resultCode = resultCode;
        this.project = project;
    }

    public final void run() {
        if (resultCode == 1) {
            // The bar is set to 1000 and both timers are cancelled before the liveness check, so
            // they stop even on a closing screen.
            wrapper.activity.binding.progressBar.setProgress(1000);
            wrapper.activity.progressTimer.cancel();
            wrapper.activity.loadingTimer.cancel();

            if (!wrapper.activity.isFinishing() && !wrapper.activity.isDestroyed()) {
                wrapper.activity.serverTask.taskState = 11;
                StatsLogger.logTemplateEvent("动态模板编辑页_loading完成", "1.7");
                StatsLogger.logTemplateEvent("动态模板编辑页_loading完成_XX", "1.7");
                PriviViaUploadActivity.reportAnimateItem(wrapper.activity, wrapper.activity.animateItem);
                // Applying the project runs on ThreadUtil.executor, and it returns to the UI
                // thread through PriviViaCheckRunnable.
                ThreadUtil.executor.execute(new PriviViaApplyProjectRunnable(wrapper, project));
            }
        } else if (resultCode == 2) {
            wrapper.activity.showErrorAndFinish();
        } else {
            wrapper.activity.handleFailure(6);
        }
    }
}
