package app.edit.util;

import app.util.ToastUtil;
import com.calvinia.cartoon.R;

/**
 * Runnable that shows a toast and then finishes the upload activity.
 *
 * @see ServerResultCallback
 */
public final class FinishActivityTask implements Runnable {

    public final ServerResultCallback task;

    public FinishActivityTask(ServerResultCallback task) {
        this.task = task;
    }

    /**
     * The toast is shown before finish(), so it appears as the screen closes.
     */
    @Override
    public final void run() {
        ToastUtil.showToast(R.string.load_error);

        task.owner.activity.finish();
    }
}
