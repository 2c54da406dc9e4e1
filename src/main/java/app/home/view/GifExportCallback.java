/*
 * Handles the export choice for a project's GIF. If the GIF file already exists at its result
 * path, it is shared at once. Otherwise a loading dialog is shown and the save runs on the shared
 * thread executor. Cancelling the dialog runs a release task built for the same item holder.
 */
package app.home.view;

import com.calvinia.cartoon.bean.ProjectAnimate;

import base.net.NetworkUtil;
import app.main.core.dialog.ExportDialog;
import app.dialog.LoadingDialog;
import app.util.ShareHelper;
import app.util.ThreadUtil;

/**
 * gif导出回调监听器
 */
public final class GifExportCallback implements ExportDialog.Callback {
    public final HomeProjectsView.ItemHolder exportHolder;
    public final ProjectAnimate animate;

    @Override
    public final void onExport(ExportDialog dialog) {
        if (NetworkUtil.exists(animate.resultPathGif)) { // 判断gif是否已经存在
            (new ShareHelper(exportHolder.banner.activity)).shareImage(animate.resultPathGif);
        } else {
            HomeProjectsView banner = exportHolder.banner;
            ResourceReleaseRunnable releaseRunnable = new ResourceReleaseRunnable(exportHolder);
            banner.loadingDialog = new LoadingDialog(banner.context);
            // The cancel listener is set before show(), so a cancel at any point while the dialog
            // is visible reaches the release runnable.
            banner.loadingDialog.cancelListener = new CancelDialogListener(banner, releaseRunnable);
            banner.loadingDialog.show();
            SaveGifRunnable saveGifRunnable = new SaveGifRunnable(exportHolder, animate);
            // The save runs off the calling thread; the dialog stored on the banner stays showing
            // while it does.
            ThreadUtil.executor.execute(saveGifRunnable);
        }
    }

    public GifExportCallback(HomeProjectsView.ItemHolder host, ProjectAnimate p) {
        this.exportHolder = host;
        this.animate = p;
    }

}
