/*
 * Main-thread follow-up for one work, driven by a FaceUploadCallback. It dismisses the page's
 * confirm dialog if that dialog shows this work, and it shows a network error message unless
 * commitStates marks the work as committed.
 */
package app.home.view;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;

public final class FBWorkToastRunnable implements Runnable {
    public final FaceUploadCallback callback;
    public final FBWork work;

    @Override
    public final void run() {
        RenmeTiaPage page = callback.page;
        ConfirmDialog confirmDialog = page.confirmDialog;
        if (confirmDialog != null && work.workId == page.currentWork.workId) {
            confirmDialog.dismiss();
        }
        // A missing entry is treated as not committed; unlike FBWorkDialogRunnable, this path
        // leaves the isNewFBUser flag alone.
        if (callback.page.commitStates.get(work.workId) == null || !callback.page.commitStates.get(work.workId).booleanValue()) {
            MessageDialog messageDialog = new MessageDialog(callback.page.baseActivity);
            messageDialog.message = callback.page.baseActivity.getString(R.string.home_network_error);
            messageDialog.show();
        }
    }

    public FBWorkToastRunnable(FaceUploadCallback callback, FBWork work) {
        this.callback = callback;
        this.work = work;
    }
}
