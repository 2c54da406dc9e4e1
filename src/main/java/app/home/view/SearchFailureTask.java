/*
 * Dismisses the host's loading UI and briefly shows the saved message, but only while the host
 * activity is neither finishing nor destroyed.
 */
package app.home.view;

import app.dialog.LoadingDialog3;
import com.calvinia.cartoon.R;

public final class SearchFailureTask implements Runnable {
    public final SaveProjectCallback searchPage;

    public SearchFailureTask(final SaveProjectCallback searchPage) {
        this.searchPage = searchPage;
    }

    @Override
    public final void run() {
        // This check stops a dialog from being created for an activity that is going away.
        if (!this.searchPage.host.activity.isFinishing() && !this.searchPage.host.activity.isDestroyed()) {
            this.searchPage.host.dismissLoading();
            final LoadingDialog3 dialog = new LoadingDialog3(this.searchPage.host.context);
            dialog.message = this.searchPage.host.context.getString(R.string.saved);
            dialog.dismissDelayed(1000L);
        }
    }
}
