/*
 * Shows the load error toast and closes the upload activity, without first checking whether the
 * activity is still alive.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.util.ToastUtil;

public final class UploadFinishTask implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadFinishTask(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(R.string.load_error);
        activity.finish();
    }
}
