package animate.template;

import app.common.download.DownloadHelper.ProgressCallback;
import app.common.download.DownloadState;

/**
 * Extracts the archive before forwarding SUCCESS, so the wrapped callback finds the folder; a
 * failed extraction is reported as FAIL with 0/1. Other states pass through unchanged.
 */
public final class UnzipCallback implements ProgressCallback {
    public final AnimateTemplateProject project;
    public final ProgressCallback callback;

    public UnzipCallback(AnimateTemplateProject project, ProgressCallback progressCallback) {
        this.project = project;
        this.callback = progressCallback;
    }

    @Override
    public final void update(String path, long current, long total, DownloadState state) {
        if (state == DownloadState.SUCCESS && !project.unZipFile()) {
            callback.update(path, 0, 1, DownloadState.FAIL);
            return;
        }
        callback.update(path, current, total, state);
    }
}
