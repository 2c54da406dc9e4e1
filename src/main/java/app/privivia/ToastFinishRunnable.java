/*
 * Shows the double_animate_task_cancel text as a toast and then finishes the double animate upload
 * activity. It keeps no state beyond the activity it was built with.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.util.ToastUtil;

public final class ToastFinishRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public ToastFinishRunnable(DoubleAnimateUploadActivity doubleAnimateUploadActivity) {
        this.activity = doubleAnimateUploadActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastUtil.showToast(R.string.double_animate_task_cancel);
        activity.finish();
    }
}
