/*
 * Runs when saving fails. It dismisses the host's loading UI, sets the shared flag, shows a
 * save-failed toast and logs a stats event.
 */
package app.home.view;

import com.calvinia.cartoon.R;
import java.util.concurrent.atomic.AtomicBoolean;

import app.manager.StatsLogger;
import app.util.ToastUtil;

public final class SaveFailureTask implements Runnable {
    public final SaveProjectCallback searchPage;

    public final AtomicBoolean saved;

    public SaveFailureTask(final SaveProjectCallback searchPage, final AtomicBoolean saved) {
        this.searchPage = searchPage;
        this.saved = saved;
    }

    @Override
    public final void run() {
        this.searchPage.host.dismissLoading();
        // The AtomicBoolean is shared with whoever created this task, so setting it here is
        // visible to them from other threads.
        this.saved.set(true);
        ToastUtil.showToast(this.searchPage.host.getResources().getString(R.string.save_failed));
        StatsLogger.logEvent("\u5386\u53f2\u5de5\u7a0b\u9875_\u6279\u91cf\u7ba1\u7406_\u4fdd\u5b58\u5931\u8d25", "1.8");
    }
}
