/*
 * Receives a Bitmap through app.ads.Callback and hands it, with the activity and the still-open
 * loading dialog, to a HairEditSaveRunnable queued on ThreadUtil.executor.
 */
package app.haircut.edit;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.ads.Callback;
import app.dialog.LoadingDialog2;
import app.util.ThreadUtil;

import java.util.Objects;

public final class HairEditBitmapCallback implements Callback<Bitmap> {
    public final HairEditActivity activity;
    public final LoadingDialog2 dialog;

    @Override // app.ads.Callback
    public final void onCallback(Bitmap bitmap) {
        // A null activity throws before either branch, so in that case the dialog is not
        // dismissed.
        Objects.requireNonNull(activity);
        // A null bitmap dismisses the dialog. Otherwise saving runs on the
        // shared executor, which receives the dialog.
        if (bitmap != null) {
            ThreadUtil.executor.execute(new HairEditSaveRunnable(activity, bitmap, dialog));
        } else {
            dialog.dismiss();
        }
    }

    public HairEditBitmapCallback(HairEditActivity hairEditActivity, LoadingDialog2 dialog) {
        this.activity = hairEditActivity;
        this.dialog = dialog;
    }
}
