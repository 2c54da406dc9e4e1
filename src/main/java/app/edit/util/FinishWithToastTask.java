/*
 * Main-thread job that shows the save-failed toast and finishes the upload activity; it needs no
 * other state, so it can be posted whenever saving fails.
 */
package app.edit.util;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.util.ToastUtil;

public final class FinishWithToastTask implements Runnable {
    public final EditServerUploadActivity activity;

    public FinishWithToastTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditServerUploadActivity target = activity;
        ToastUtil.showToast(R.string.save_failed);
        target.finish();
    }
}
