/*
 * Main-thread handling of a failed commit for one work. It closes the page's confirm dialog when
 * that dialog belongs to this work, and shows a network error unless commitStates marks the work
 * as committed. On the first such error it also clears the isNewFBUser flag and reloads the works.
 */
package app.home.view;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.prefs.PrefsManager;
import app.util.helper.BitmapToRawWriter;

public final class FBWorkDialogRunnable implements Runnable {
    public final FBWorkCommitCallback callback;
    public final FBWork work;

    @Override
    public final void run() {
        RenmeTiaPage page = callback.shareClickListener;
        ConfirmDialog confirmDialog = page.confirmDialog;
        // Only the dialog for this work is dismissed; a dialog opened for a different work stays
        // up.
        if (confirmDialog != null && work.workId == page.currentWork.workId) {
            confirmDialog.dismiss();
        }
        // A missing commitStates entry counts the same as false, so an unknown work also gets the
        // error message.
        if (callback.shareClickListener.commitStates.get(work.workId) == null || !callback.shareClickListener.commitStates.get(work.workId).booleanValue()) {
            MessageDialog messageDialog = new MessageDialog(callback.shareClickListener.baseActivity);
            messageDialog.message = callback.shareClickListener.baseActivity.getString(R.string.home_network_error);
            messageDialog.show();
            // The flag reads as true when absent, so the first error reaching this point clears it
            // and refreshes once; later errors skip this block.
            if (PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true)) {
                BitmapToRawWriter.putBoolean(PrefsManager.getInstance().getSpUtil().preferences, "isNewFBUser", false);
                callback.shareClickListener.refreshWorks();
            }
        }
    }

    public FBWorkDialogRunnable(FBWorkCommitCallback commitCallback, FBWork work) {
        this.callback = commitCallback;
        this.work = work;
    }
}
