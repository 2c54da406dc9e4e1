/*
 * Runnable that deletes a work through FaceMixAlbumActivity.deleteWork and then closes the loading
 * dialog. The activity is reached through the callback's chain of outer references.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.dialog.LoadingDialog2;

public final class WorkDeleteTask implements Runnable{
    public final FaceMixAlbumActivity.WorkItemHandler.MenuListener.DeleteListener.DeleteCallback holder;
    public final FBWork work;
    public final LoadingDialog2 dialog;

    public WorkDeleteTask(FaceMixAlbumActivity.WorkItemHandler.MenuListener.DeleteListener.DeleteCallback holder, FBWork work, LoadingDialog2 dialog) {
        this.holder = holder;
        this.work = work;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        FaceMixAlbumActivity.deleteWork(holder.outer.outer.outer.activity, work);
        // The dialog is dismissed only after deleteWork returns, because both calls run one after
        // the other on the same thread.
        dialog.dismiss();
    }
}
