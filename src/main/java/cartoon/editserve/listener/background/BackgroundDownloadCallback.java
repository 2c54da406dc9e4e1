/*
 * Receives download progress for one background item and reacts only to the final states. On
 * success or failure it records the state on the item and posts a matching runnable to the main
 * thread with zero delay. Intermediate updates are ignored.
 */
package cartoon.editserve.listener.background;

import app.common.download.DownloadHelper;
import app.common.download.DownloadState;

import app.util.ThreadUtil;

import com.calvinia.cartoon.feature.editserve.bg.EditServerBackgroundAdapter;

import lightcone.com.pack.bean.bgres.BgResItem;

public class BackgroundDownloadCallback implements DownloadHelper.ProgressCallback {
    public final EditServerBackgroundAdapter.ItemCallback callback;
    public final BgResItem bgItem;

    public BackgroundDownloadCallback(EditServerBackgroundAdapter.ItemCallback callback, BgResItem bgItem) {
        this.callback = callback;
        this.bgItem = bgItem;
    }

    @Override
    public void update(String name, long received, long total, DownloadState state) {
        DownloadState success = DownloadState.SUCCESS;
        if (state == success) {
            BgResItem item = bgItem;
            // The state is written here, on whatever thread reports progress, before the runnable
            // is posted, so the runnable already sees the new state.
            item.downloadState = success;
            ThreadUtil.runDelayedOnMain(new SuccessDownloadRunnable(this, item), 0L);
        } else {
            DownloadState fail = DownloadState.FAIL;
            if (state == fail) {
                BgResItem item = bgItem;
                item.downloadState = fail;
                ThreadUtil.runDelayedOnMain(new FailedDownloadRunnable(this, item), 0L);
            }
        }
    }
}
