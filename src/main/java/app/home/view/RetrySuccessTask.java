/*
 * After a retry succeeds, this hides the page's loading helper and shows a loading dialog with the
 * saved message, dismissed after 1000 ms.
 */
package app.home.view;

import app.dialog.LoadingDialog3;
import com.calvinia.cartoon.R;

public final class RetrySuccessTask implements Runnable {
    public final RetryTask task;

    public RetrySuccessTask(final RetryTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.owner.page.loadingHelper.hide();
        final LoadingDialog3 dialog = new LoadingDialog3(this.task.owner.page.context);
        dialog.message = this.task.owner.page.context.getString(R.string.saved);
        dialog.dismissDelayed(1000L);
    }
}
