/*
 * Picks the step after the result bitmap is applied: a null bitmap finishes the screen, otherwise
 * UploadProcessRunnable is started on the background executor.
 */
package app.privivia;

import app.util.ThreadUtil;

public final class PriviViaCheckRunnable implements Runnable {
    public final ProjectResultListener wrapper;

    public PriviViaCheckRunnable(ProjectResultListener wrapper) {
        this.wrapper = wrapper;
    }

    public final void run() {
        if (wrapper.activity.resultBitmap == null) {
            wrapper.activity.finish();
        } else {
            // This runnable is posted with runOnUiThread, so the upload work is moved off the UI
            // thread here.
            ThreadUtil.executor.execute(new UploadProcessRunnable(wrapper.activity));
        }
    }
}
