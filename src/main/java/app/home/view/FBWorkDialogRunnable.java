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
        FBWorkCommitCallback shareClickListener2 = this.callback;
        FBWork fBWork = this.work;
        RenmeTiaPage page = shareClickListener2.shareClickListener;
        ConfirmDialog confirmDialog = page.confirmDialog;
        // The dialog is closed only when it belongs to the work that failed.
        if (confirmDialog != null && fBWork.workId == page.currentWork.workId) {
            confirmDialog.dismiss();
        }
        // A missing commit state counts as not committed, so the failure message is shown.
        if (shareClickListener2.shareClickListener.commitStates.get(fBWork.workId) == null || !shareClickListener2.shareClickListener.commitStates.get(fBWork.workId).booleanValue()) {
            MessageDialog messageDialog = new MessageDialog(shareClickListener2.shareClickListener.baseActivity);
            messageDialog.message = shareClickListener2.shareClickListener.baseActivity.getString(R.string.home_network_error);
            messageDialog.show();
            // On a failure for a new user, the flag is cleared and the works are reloaded.
            if (PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true)) {
                BitmapToRawWriter.putBoolean(PrefsManager.getInstance().getSpUtil().preferences, "isNewFBUser", false);
                shareClickListener2.shareClickListener.refreshWorks();
            }
        }
    }

    public FBWorkDialogRunnable(FBWorkCommitCallback anonymousClass3, FBWork fBWork) {
        this.callback = anonymousClass3;
        this.work = fBWork;
    }
}
