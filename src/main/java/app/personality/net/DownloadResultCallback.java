package app.personality.net;

import app.common.download.DownloadHelper;
import app.common.download.DownloadState;

/**
 * Background download end: tells the result task whether the background picture is there.
 */
public class DownloadResultCallback implements DownloadHelper.ProgressCallback {
    public final ServerResultTask task;

    public DownloadResultCallback(ServerResultTask task) {
        this.task = task;
    }

    @Override
    public void update(String url, long progress, long total, DownloadState state) {
        if (state == DownloadState.SUCCESS) {
            task.onCallback(true);
        } else if (state == DownloadState.FAIL) {
            task.onCallback(false);
        }
    }
}
