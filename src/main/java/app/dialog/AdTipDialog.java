/*
 * Confirm dialog whose two buttons report to one Callback object instead of separate button
 * listeners; when callback is null, ConfirmDialog's normal handling applies, so leftListener,
 * cancelListener and the rest still work.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

/**
 * Message with a cancel (left) and a confirm (right) button, reported to callback.
 */
public class AdTipDialog extends ConfirmDialog {

    public interface Callback {
        void onCancel(AdTipDialog dialog);

        void onConfirm(AdTipDialog dialog);
    }

    public Callback callback;

    public AdTipDialog(Context context) {
        super(context);
    }

    /**
     * Writes the fields directly and refreshes once; cancelText labels the left button and
     * confirmText the right.
     */
    public void setTexts(String message, String cancelText, String confirmText) {
        this.message = message;
        this.leftText = cancelText;
        this.rightText = confirmText;
        refresh();
    }

    @Override
    protected void onLeftClick() {
        if (callback != null) {
            callback.onCancel(this);
        } else {
            super.onLeftClick();
        }
    }

    @Override
    protected void onRightClick(View view) {
        if (callback != null) {
            callback.onConfirm(this);
        } else {
            super.onRightClick(view);
        }
    }
}
