/*
 * Main-thread step after a successful save: on a live result activity it sets the saved flag,
 * dismisses loading and shows a success toast.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.util.ToastUtil;

/**
 * 结果图存进相册后（主线程）：提示成功，记下已保存
 */
public final class SaveSuccessTask implements Runnable {
    public final EvviToResultActivity activity;

    public SaveSuccessTask(EvviToResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // If the activity is finishing or destroyed, saved keeps its old value and no toast is
        // shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.saved = true;
        activity.dismissLoading();
        ToastUtil.showToast(R.string.evvito_saved);
    }
}
