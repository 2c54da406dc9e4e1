package app.home.view;

import com.calvinia.cartoon.bean.ProjectAnimate;

import app.dialog.AnimateSaveDialog;
import app.dialog.LoadingDialog;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

/**
 * Video choice of the animated-project save dialog: exports the MP4 on the shared executor behind
 * a cancelable loading dialog.
 */
public final class VideoExportListener implements AnimateSaveDialog.Listener {
    public final HomeProjectsView.SaveHandler handler;
    public final ProjectAnimate animate;

    public VideoExportListener(HomeProjectsView.SaveHandler handler, ProjectAnimate animate) {
        this.handler = handler;
        this.animate = animate;
    }

    @Override
    public void onClick(AnimateSaveDialog dialog) {
        StatsLogger.logToonHubEvent("历史工程页_保存MP4_动态模板", "1.8");
        HomeProjectsView view = handler.view;
        view.loadingDialog = new LoadingDialog(view.context);
        // Cancelling asks first, then releases the effect resources.
        view.loadingDialog.cancelListener = new CancelSaveListener(view, ResourceFlushTask.INSTANCE);
        view.loadingDialog.show();
        ThreadUtil.executor.execute(new ProjectAnimateSaveRunnable(handler, animate));
    }
}
