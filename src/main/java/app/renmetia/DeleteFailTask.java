/*
 * Runnable run after a work deletion fails. It closes the loading dialog, then shows a message
 * dialog with the delete-failed text on the face-mix album activity.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.dialog.LoadingDialog2;
import app.dialog.MessageDialog;

public final class DeleteFailTask implements Runnable{
    public final FaceMixAlbumActivity.WorkItemHandler.MenuListener.DeleteListener.DeleteCallback holder;
    public final LoadingDialog2 dialog;

    public DeleteFailTask(FaceMixAlbumActivity.WorkItemHandler.MenuListener.DeleteListener.DeleteCallback holder, LoadingDialog2 dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        // The three outer hops climb from the delete callback through its enclosing listener
        // objects to the one that holds the activity.
        MessageDialog messageDialog = new MessageDialog(holder.outer.outer.outer.activity);
        messageDialog.message = holder.outer.outer.outer.activity.getString(R.string.renmetia_delete_fail);
        messageDialog.show();
    }
}
