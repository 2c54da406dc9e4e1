/*
 * Handles the image choice of the animated-project save dialog. It shows a loading dialog whose
 * cancel runs CancelSaveListener with ResourceFlushTask, saves the GIF on ThreadUtil's executor,
 * and reports through ProjectSavedCallback.
 */
package app.home.view;

import com.calvinia.cartoon.bean.ProjectAnimate;

import app.dialog.AnimateSaveDialog;
import app.dialog.LoadingDialog;
import app.util.ThreadUtil;

/**
 * Image choice of the animated-project save dialog: saves the GIF on the shared executor behind a
 * cancelable loading dialog.
 */
public final class ImageExportListener implements AnimateSaveDialog.Listener {
    public final HomeProjectsView.SaveHandler handler;
    public final ProjectAnimate animate;

    public ImageExportListener(HomeProjectsView.SaveHandler handler, ProjectAnimate animate) {
        this.handler = handler;
        this.animate = animate;
    }

    @Override
    public void onClick(AnimateSaveDialog dialog) {
        HomeProjectsView view = handler.view;
        // Stored on the view, replacing any earlier loading dialog.
        view.loadingDialog = new LoadingDialog(view.context);
        view.loadingDialog.cancelListener = new CancelSaveListener(view, ResourceFlushTask.INSTANCE);
        view.loadingDialog.show();
        // Copied into finals for the worker thread; saveGif runs off the main thread, and
        // ProjectSavedCallback posts the result back to it.
        final ProjectAnimate project = animate;
        final ProjectSavedCallback callback = new ProjectSavedCallback(handler);
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                project.saveGif(callback);
            }
        });
    }
}
