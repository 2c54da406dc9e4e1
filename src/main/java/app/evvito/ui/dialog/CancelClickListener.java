/*
 * Click handler for the style dialog's cancel button: it runs the dialog's cancel callback when
 * one is set, then dismisses the dialog.
 */
package app.evvito.ui.dialog;

import android.view.View;

/**
 * 相当于
 * binding.tvCancel.setOnClickListener(v -> {
 *             if (cancelCallback != null) {
 *                 cancelCallback.onAction();
 *             }
 *             dismiss();
 *         });
 */
public final class CancelClickListener implements View.OnClickListener {
    public final EvviToStyleDialog dialog;

    @Override
    public final void onClick(View view) {
        EvviToStyleDialog cartoonProgressDialog = this.dialog;
        if(cartoonProgressDialog.cancelCallback != null){
            cartoonProgressDialog.cancelCallback.onAction();
        }
        // Dismiss runs after the callback, whether or not one exists, and the dialog is built
        // non-cancelable, so back or outside presses do not close it.
        cartoonProgressDialog.dismiss();
    }
    public CancelClickListener(EvviToStyleDialog evviToStyleDialog) {
        this.dialog = evviToStyleDialog;
    }
}
