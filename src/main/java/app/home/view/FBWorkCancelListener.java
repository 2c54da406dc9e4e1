/*
 * Reacts to the user cancelling a loading dialog for one FBWork. It records the cancel in the
 * page's cancelledWorks map, keyed by workId, and closes any open confirm dialog. On the first
 * cancel it also shows a new-user guide.
 */
package app.home.view;

import android.util.Log;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import common.helper.BitmapToRawWriter;
import app.dialog.LoadingDialog;
import app.prefs.PrefsManager;

public class FBWorkCancelListener implements LoadingDialog.CancelListener {
    public final RenmeTiaPage.WorkHolder parent;
    public final FBWork work;

    public FBWorkCancelListener(RenmeTiaPage.WorkHolder parent, FBWork work) {
        this.parent = parent;
        this.work = work;
    }

    @Override
    public void onCancel() {
        // The map is only written here, so a work that is cancelled twice just overwrites the same
        // true entry.
        parent.page.cancelledWorks.put(work.workId, true);
        Log.e("TAG", "onCancel: " + work.workId);

        if (parent.page.confirmDialog != null) {
            parent.page.confirmDialog.dismiss();
        }
        // First cancel by a new user: clear the flag and show the guide
        if (PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true)) {
            // A missing key reads as true, so a fresh install counts as a new user; writing false
            // makes the guide appear only once.
            BitmapToRawWriter.putBoolean(PrefsManager.getInstance().getSpUtil().preferences, "isNewFBUser", false);
            parent.page.showNewUserGuide();
        }
    }
}
