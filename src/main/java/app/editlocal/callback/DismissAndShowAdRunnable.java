/*
 * Runs on the UI thread after a result image is saved. It closes the loading dialog first, then
 * starts the ad flow. When the ad flow ends, a RefreshPathCallback passes the saved path to the
 * activity.
 */
package app.editlocal.callback;

import android.content.Context;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.ads.AdHelper;
import app.dialog.LoadingDialog2;
import app.util.AppContextHolder;

public final class DismissAndShowAdRunnable implements Runnable {
    public final EditLocalActivity activity;
    public final LoadingDialog2 dialog;
    public final String path;

    public DismissAndShowAdRunnable(EditLocalActivity activity, LoadingDialog2 dialog, String path) {
        this.activity = activity;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        Context context = AppContextHolder.context;
        // The path reaches onSaveFinished only through the ad callback, so saving completes from
        // the activity's view only once AdHelper invokes it.
        AdHelper.showAd(activity.binding.root, new RefreshPathCallback(activity, path), activity);
    }
}
