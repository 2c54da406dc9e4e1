/*
 * Runs after an upload step on the adjust screen: if the activity is still alive it closes the
 * loading dialog and shows an ad over the root view, passing an AdjustResultCallback2 built from
 * the activity and the FacePathInfo as the callback.
 */
package app.evvito.callback;

import android.content.Context;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;

import app.ads.AdHelper;
import app.dialog.LoadingDialog2;
import app.util.AppContextHolder;

public final class AdjustUploadRunnable implements Runnable {
    public final EvviToAdjustActivity activity;
    public final FacePathInfo config;
    public final LoadingDialog2 dialog;

    @Override
    public final void run() {
        EvviToAdjustActivity evviToAdjustActivity = this.activity;
        LoadingDialog2 loadingDialog = this.dialog;
        // When the activity is finishing or destroyed nothing happens: the dialog is not dismissed
        // here and no ad or result callback is set up.
        if (!evviToAdjustActivity.isFinishing() && !evviToAdjustActivity.isDestroyed()) {
            loadingDialog.dismiss();
            Context context = AppContextHolder.context;
            AdHelper.showAd(evviToAdjustActivity.binding.root, new AdjustResultCallback2(evviToAdjustActivity, config), evviToAdjustActivity);
        }
    }

    public AdjustUploadRunnable(EvviToAdjustActivity evviToAdjustActivity, LoadingDialog2 loadingDialog, FacePathInfo facePathInfo) {
        this.activity = evviToAdjustActivity;
        this.dialog = loadingDialog;
        this.config = facePathInfo;
    }
}
