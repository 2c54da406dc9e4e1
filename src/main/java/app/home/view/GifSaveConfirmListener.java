/*
 * Runs when the save-format dialog is confirmed. It logs a stats event, shows a new cancellable
 * loading dialog on the home view, and starts saving the animated project on the shared background
 * executor.
 */
package app.home.view;

import app.dialog.LoadingDialog;
import app.dialog.SaveFormatDialog;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

import com.calvinia.cartoon.bean.ProjectAnimate;

public final class GifSaveConfirmListener implements SaveFormatDialog.Listener {
    public final HomeProjectsView.ProjectCallback owner;
    public final ProjectAnimate animate;

    public GifSaveConfirmListener(HomeProjectsView.ProjectCallback owner, ProjectAnimate animate) {
        this.owner = owner;
        this.animate = animate;
    }

    @Override
    public final void onConfirm(SaveFormatDialog dialog) {
        StatsLogger.logToonHubEvent("历史工程页_保存MP4_动态模板", "1.8");
        final HomeProjectsView homeView = owner.view;
        ResourceFlushTask flushTask = ResourceFlushTask.INSTANCE;
        LoadingDialog loadingDialog = new LoadingDialog(homeView.context);
        homeView.loadingDialog = loadingDialog;
        // Cancelling the loading dialog opens a confirm prompt whose confirm step runs
        // ResourceFlushTask, which releases EffectManager.
        loadingDialog.cancelListener = new CancelSaveListener(homeView, flushTask);
        homeView.loadingDialog.show();
        // The save is queued only after the dialog is shown, so the dialog is already up when the
        // background work starts.
        ThreadUtil.executor.execute(new ProjectAnimateSaveRunnable(owner, animate));
    }
}
