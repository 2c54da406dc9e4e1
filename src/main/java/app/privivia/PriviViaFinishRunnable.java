/*
 * Shows the load-error toast through ToastUtil and then finishes the upload screen, with no check
 * on whether it is already finishing.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.util.ToastUtil;

public final class PriviViaFinishRunnable implements Runnable {
    public final PriviViaUploadActivity activity;

    public PriviViaFinishRunnable(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ToastUtil.showToast(R.string.load_error);
        activity.finish();
    }
}
