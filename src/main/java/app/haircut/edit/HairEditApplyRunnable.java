/*
 * Dismisses the loading dialog, then shows a pop-up ad over the activity's root view. A
 * HairEditResultCallback carrying the activity and path is passed along to handle what follows the
 * ad.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.ads.AdHelper;
import app.dialog.LoadingDialog2;

import java.util.Objects;

public final class HairEditApplyRunnable implements Runnable {
    public final HairEditActivity activity;
    public final LoadingDialog2 dialog;
    public final String path;

    @Override // java.lang.Runnable
    public final void run() {
        HairEditActivity hairEditActivity = this.activity;
        // A null activity throws here, before the dialog is touched.
        Objects.requireNonNull(hairEditActivity);
        dialog.dismiss();
        AdHelper.showPopAd(hairEditActivity.binding.root, new HairEditResultCallback(hairEditActivity, path), hairEditActivity);
    }

    public HairEditApplyRunnable(HairEditActivity hairEditActivity, LoadingDialog2 dialog, String path) {
        this.activity = hairEditActivity;
        this.dialog = dialog;
        this.path = path;
    }
}
