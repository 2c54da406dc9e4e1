/*
 * A two-button confirm dialog that adds caption overrides and click routing on top of
 * ConfirmDialog. setTexts stores the message and both captions, and refresh copies any non-null
 * caption into leftText or rightText before the parent redraws. Each click picks one handler in a
 * fixed order: first the per-button ConfirmDialogListener, then the shared ButtonListener, then
 * the parent's own handling.
 */
package app.dialog;

import android.content.Context;

/**
 * Title/message with a negative (left) and a positive (right) button. Buttons are handled by
 * positiveListener / negativeListener, or else by listener.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    /** The names hand on to each other; the last one dismisses. */
    public interface ConfirmDialogListener {
        /**
         * Implementers override only the stage they need; a listener that overrides nothing runs
         * onClick, then onConfirm, then onDismiss, and so just dismisses.
         */
        default void onClick(ConfirmDialog2 dialog) {
            onConfirm(dialog);
        }

        default void onConfirm(ConfirmDialog2 dialog) {
            onDismiss(dialog);
        }

        default void onDismiss(ConfirmDialog2 dialog) {
            dialog.dismiss();
        }
    }

    public interface ButtonListener {
        void onCancel(ConfirmDialog2 dialog);

        void onConfirm(ConfirmDialog2 dialog);
    }

    public String positiveText;
    public String negativeText;
    public ConfirmDialogListener positiveListener;
    public ConfirmDialogListener negativeListener;
    public ButtonListener listener;

    public ConfirmDialog2(Context context) {
        super(context);
    }

    public void setTexts(String message, String cancelText, String confirmText) {
        this.message = message;
        this.negativeText = cancelText;
        this.positiveText = confirmText;
        refresh();
    }

    @Override
    protected void refresh() {
        // A null caption leaves leftText as it was, so setTexts(msg, null, "OK") changes only the
        // right button.
        if (negativeText != null) {
            leftText = negativeText;
        }
        if (positiveText != null) {
            rightText = positiveText;
        }
        super.refresh();
    }

    @Override
    protected void onLeftClick() {
        if (negativeListener != null) {
            negativeListener.onClick(this);
        } else if (listener != null) {
            listener.onCancel(this);
        } else {
            super.onLeftClick();
        }
    }

    @Override
    protected void onRightClick(android.view.View view) {
        if (positiveListener != null) {
            positiveListener.onClick(this);
        } else if (listener != null) {
            listener.onConfirm(this);
        } else {
            super.onRightClick(view);
        }
    }
}
