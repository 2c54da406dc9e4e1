/*
 * Cancel listener for a loading dialog: it sets the shared flag cancelled[0], closes the dialog
 * and shows a cancelled toast.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaResultActivity;

import app.dialog.LoadingDialog;
import app.util.ToastUtil;

public class RenmeTiaCancelCallback implements LoadingDialog.CancelListener {
    /**
     * A one-element array shared by reference with the code that created this listener, so the
     * flag set here is visible there after the user cancels.
     */
    public final boolean[] cancelled;
    public final LoadingDialog loadingDialog;

    public RenmeTiaCancelCallback(RenmeTiaResultActivity activity, boolean[] cancelled, LoadingDialog loadingDialog) {
        this.cancelled = cancelled;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onCancel() {
        cancelled[0] = true;
        loadingDialog.dismiss();
        ToastUtil.showToast(R.string.cancelled);
    }
}
