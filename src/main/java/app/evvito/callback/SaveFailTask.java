/*
 * Main-thread step after a failed save: on a live result activity it dismisses the loading
 * indicator and shows a failure toast.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.util.ToastUtil;

/**
 * 结果图没能存进相册（主线程）：提示失败
 */
public final class SaveFailTask implements Runnable {
    public final EvviToResultActivity activity;

    public SaveFailTask(EvviToResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A finishing or destroyed activity gets neither call, so no toast appears after the
        // screen has closed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.dismissLoading();
        ToastUtil.showToast(R.string.evvito_save_failed);
    }
}
