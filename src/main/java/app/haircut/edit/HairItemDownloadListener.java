/*
 * Tracks the download of one HairItem for the hair edit screen and reacts only to the final
 * states. On SUCCESS it marks the item and posts a HairItemDownloadedRunnable to the texture
 * view's handler. On FAIL it marks the item, logs a stats event, hides the progress layout and
 * shows a failure toast. Any other state is ignored, and tag, downloaded and total are unused.
 */
package app.haircut.edit;

import android.os.Handler;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HairItem;

import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.home.view.RenderTextureView;
import app.manager.StatsLogger;
import app.util.ThreadUtil;
import app.util.ToastUtil;

public class HairItemDownloadListener implements DownloadHelper.ProgressCallback {
    public final HairItem item;
    public final HairEditPanelCallback panelCallback;

    public HairItemDownloadListener(HairEditPanelCallback hairEditPanelCallback, HairItem hairItem) {
        this.panelCallback = hairEditPanelCallback;
        this.item = hairItem;
    }

    @Override // app.common.download.DownloadHelper.ProgressCallback
    public void update(String tag, long downloaded, long total, DownloadState downloadState) {
        if (downloadState == DownloadState.SUCCESS) {
            HairItem hairItem = this.item;
            hairItem.downloadState = DownloadState.SUCCESS;
            RenderTextureView textureView = this.panelCallback.activity.binding.textureView;
            HairItemDownloadedRunnable downloadedRunnable = new HairItemDownloadedRunnable(this, hairItem);
            Handler handler = textureView.handler;
            // With no handler on the texture view, the runnable is dropped: the item is marked
            // downloaded but is not applied, and this path does not hide the progress layout.
            if (handler != null) {
                handler.post(downloadedRunnable);
            }
        } else if (downloadState == DownloadState.FAIL) {
            this.item.downloadState = DownloadState.FAIL;
            StatsLogger.logTemplateEvent("发型功能编辑页_下载失败", "1.5cn");
            // Posted through ThreadUtil.runDelayedOnMain with zero delay, since the hide touches a
            // view.
            ThreadUtil.runDelayedOnMain(new HairEditHideRunnable(this), 0L);
            ToastUtil.showToast(R.string.download_failed);
        }
    }
}
