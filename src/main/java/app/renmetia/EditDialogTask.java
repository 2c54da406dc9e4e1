/*
 * Shows a network error message over the presenter's activity when the flag is true, and does
 * nothing when it is false. It is a Runnable so the dialog can be built on the UI thread.
 */
package app.renmetia;

import app.dialog.MessageDialog;

import com.calvinia.cartoon.R;
import java.util.Objects;

public final class EditDialogTask implements Runnable {
    public final FaceMixSaveCallback presenter;
    public final boolean flag;

    public EditDialogTask(FaceMixSaveCallback faceMixSaveCallback, boolean flag) {
        this.presenter = faceMixSaveCallback;
        this.flag = flag;
    }

    @Override
    public final void run() {
        FaceMixSaveCallback faceMixSaveCallback = this.presenter;
        Objects.requireNonNull(faceMixSaveCallback);
        if (flag) {
            MessageDialog messageDialog = new MessageDialog(faceMixSaveCallback.activity);
            // The message field is set before show() so that it is the text displayed.
            messageDialog.message = faceMixSaveCallback.activity.getString(R.string.home_network_error);
            messageDialog.show();
        }
    }
}
