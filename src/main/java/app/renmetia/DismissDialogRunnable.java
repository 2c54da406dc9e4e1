/*
 * While the holder's activity is alive, closes the loading dialog and shows the save-success
 * toast. If the activity is finishing or destroyed, the dialog is left alone and finish is called
 * instead.
 */
package app.renmetia;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.util.ToastUtil;
import com.calvinia.cartoon.R;

public final class DismissDialogRunnable implements Runnable {

    public final ResultSaveCallback holder;
    public final LoadingDialog dialog;

    public DismissDialogRunnable(ResultSaveCallback resultSaveCallback, LoadingDialog loadingDialog) {
        this.holder = resultSaveCallback;
        this.dialog = loadingDialog;
    }

    @Override
    public final void run() {
        // LoadingDialog is handled through its ConfirmDialog type.
        ConfirmDialog confirmDialog = this.dialog;
        if (!holder.activity.isFinishing() && !holder.activity.isDestroyed()) {
            confirmDialog.dismiss();
            ToastUtil.showToast(R.string.toast_save_breed_success);
            return;
        }
        holder.activity.finish();
    }
}
