/*
 * Runnable that calls dismissDialogs on the host banner's view, then builds a LoadingDialog3 on
 * that view's context with the saved string as message and calls showDelayed(1000L).
 */
package app.home.view;

import app.dialog.LoadingDialog3;
import com.calvinia.cartoon.R;

public final class DelayedLoadTask implements Runnable {
    public final DelayedDialogHost host;

    public DelayedLoadTask(DelayedDialogHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Existing dialogs are dismissed before the new one is created, so that closing does not
        // also catch the dialog made here.
        host.banner.bannerView.dismissDialogs();
        LoadingDialog3 loadingDialog = new LoadingDialog3(host.banner.bannerView.context);
        loadingDialog.message = host.banner.bannerView.context.getString(R.string.saved);
        loadingDialog.showDelayed(1000L);
    }
}
