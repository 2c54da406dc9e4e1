/*
 * Runnable that calls removeDeletedWork on the delete holder, passing the loading dialog captured
 * at creation, so the call can be scheduled later.
 */
package app.home.view;

import app.dialog.LoadingDialog;

/* compiled from: lambda */
public final class RenmeTiaDismissTask implements Runnable {
    public final RenmeTiaPage.DeleteHolder holder;
    public final LoadingDialog dialog;

    public RenmeTiaDismissTask(RenmeTiaPage.DeleteHolder deleteHolder, LoadingDialog loadingDialog) {
        this.holder = deleteHolder;
        this.dialog = loadingDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.removeDeletedWork(this.dialog);
    }
}
