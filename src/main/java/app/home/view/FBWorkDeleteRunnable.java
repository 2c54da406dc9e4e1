/*
 * Finishes deleting one FBWork: it removes the work from the page reached through the delete
 * holder chain, then dismisses the loading dialog that was shown during the delete.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.dialog.LoadingDialog2;

public final class FBWorkDeleteRunnable implements Runnable {
    public final RenmeTiaPage.WorkAdapter.WorkViewHolder.DeleteClickListener.DeleteHolder parent;
    public final FBWork work;
    public final LoadingDialog2 dialog;

    public FBWorkDeleteRunnable(RenmeTiaPage.WorkAdapter.WorkViewHolder.DeleteClickListener.DeleteHolder deleteHolder, FBWork work, LoadingDialog2 dialog) {
        this.parent = deleteHolder;
        this.work = work;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // removeWork is static and takes the page explicitly; the dialog is dismissed only after
        // it returns, so it stays up for the whole removal.
        RenmeTiaPage.removeWork(parent.holder.group.adapter.page, work);
        dialog.dismiss();
    }
}
