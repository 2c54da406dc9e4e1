/*
 * Receives the rendered result bitmap and queues a SaveResultRunnable to write it to a file on the
 * shared executor.
 */
package app.editlocal.callback;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

import app.ads.Callback;
import app.dialog.LoadingDialog2;
import app.util.ThreadUtil;

public final class SaveBitmapCallback implements Callback {
    public final EditLocalActivity activity;
    public final LoadingDialog2 dialog;

    public SaveBitmapCallback(EditLocalActivity activity, LoadingDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCallback(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap queues nothing, so the loading dialog stays open, because only
        // DismissAndShowAdRunnable, started by SaveResultRunnable, dismisses it.
        if (bitmap != null) {
            ThreadUtil.executor.execute(new SaveResultRunnable(activity, bitmap, dialog));
        }
    }
}
