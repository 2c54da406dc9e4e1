/*
 * Delivers the outcome of a demo download to the album activity. On FAIL it dismisses the loading
 * indicator and shows a download-failure toast. On SUCCESS it logs an event and passes the
 * downloaded path to onDemoDownloaded. Nothing happens if the activity is finishing or destroyed,
 * if the request id no longer matches the activity's current one, or for any other state.
 */
package app.album.listener;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.common.download.DownloadState;
import app.manager.StatsLogger;
import app.util.ToastUtil;

public final class DemoDownloadTask implements Runnable {
    public final AlbumActivity.DownloadHandler owner;
    public final String path;
    public final String requestId;
    public final DownloadState status;

    public DemoDownloadTask(AlbumActivity.DownloadHandler downloadHandler, String requestId, DownloadState downloadState, String path) {
        this.owner = downloadHandler;
        this.requestId = requestId;
        this.status = downloadState;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Returning early here avoids touching the UI of an activity that is going away.
        if (owner.activity.isFinishing() || owner.activity.isDestroyed()) {
            return;
        }
        // Only react to the download that is still the current request
        if (requestId.equals(owner.activity.currentRequestId)) {
            if (status == DownloadState.FAIL) {
                owner.activity.dismissLoading();
                ToastUtil.showToast(R.string.download_fail);
            } else if (status == DownloadState.SUCCESS) {
                StatsLogger.logToonHubEvent("导入页_demo_下载成功", "1.0");
                owner.activity.onDemoDownloaded(path);
            }
        }
    }
}
