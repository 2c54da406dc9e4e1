/*
 * Shows the load-error toast and closes the result screen. ResultLoadStyleRunnable posts it with
 * runOnUiThread when a style image fails to load.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.util.ToastUtil;

public final class ResultFinishRunnable implements Runnable {
    public final EvviToResultActivity activity;

    public ResultFinishRunnable(EvviToResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(R.string.load_error);
        activity.finish();
    }
}
