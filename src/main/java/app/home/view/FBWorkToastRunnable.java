package app.home.view;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;

/**
 * Handles commit failure for an upload in the same way, but leaves the new-user flag unchanged.
 */
public final class FBWorkToastRunnable implements Runnable {
    public final FaceUploadCallback callback;
    public final FBWork work;

    @Override
    public final void run() {
        FaceUploadCallback editHomeListener2 = this.callback;
        FBWork fBWork = this.work;
        RenmeTiaPage page = editHomeListener2.page;
        ConfirmDialog confirmDialog = page.confirmDialog;
        // The dialog is closed only when it belongs to the work that failed.
        if (confirmDialog != null && fBWork.workId == page.currentWork.workId) {
            confirmDialog.dismiss();
        }
        // A missing commit state counts as not committed.
        if (editHomeListener2.page.commitStates.get(fBWork.workId) == null || !editHomeListener2.page.commitStates.get(fBWork.workId).booleanValue()) {
            MessageDialog messageDialog = new MessageDialog(editHomeListener2.page.baseActivity);
            messageDialog.message = editHomeListener2.page.baseActivity.getString(R.string.home_network_error);
            messageDialog.show();
        }
    }

    public FBWorkToastRunnable(FaceUploadCallback anonymousClass1, FBWork fBWork) {
        this.callback = anonymousClass1;
        this.work = fBWork;
    }
}
