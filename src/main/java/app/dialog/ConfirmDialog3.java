/*
 * Adapts the parent's two-button API so callers get listeners typed to ConfirmDialog3. Each setter
 * wraps its DialogClickListener in the parent's ConfirmDialogListener and passes it to
 * setLeftButton or setRightButton. When the parent calls the wrapper, the wrapper forwards this
 * dialog and the which value.
 */
package app.dialog;

import android.content.Context;

/**
 * Two-button dialog whose listeners receive the ConfirmDialog3 itself (permission hints and the
 * like).
 */
public class ConfirmDialog3 extends ConfirmDialog {

    /** The names hand on to each other like ConfirmDialog.ConfirmDialogListener; the last dismisses. */
    public interface DialogClickListener {
        /**
         * An empty implementation runs all four defaults in turn and ends in dismiss; overriding
         * any stage stops the chain there unless that override calls the next one.
         */
        default void onClick(ConfirmDialog3 dialog, int which) {
            onDialogClick(dialog, which);
        }

        default void onDialogClick(ConfirmDialog3 dialog, int which) {
            onDismiss(dialog, which);
        }

        default void onDismiss(ConfirmDialog3 dialog, int which) {
            onDismissDialog(dialog, which);
        }

        default void onDismissDialog(ConfirmDialog3 dialog, int which) {
            dialog.dismiss();
        }
    }

    public ConfirmDialog3(Context context) {
        super(context);
    }

    public void setPositiveButton(String text, DialogClickListener listener) {
        setRightButton(text, wrap(listener));
    }

    public void setNegativeButton(String text, DialogClickListener listener) {
        setLeftButton(text, wrap(listener));
    }

    /**
     * First and Second are aliases: First sets the same left button as setNegativeButton, and
     * Second sets the same right button as setPositiveButton.
     */
    public void setFirstButton(String text, DialogClickListener listener) {
        setLeftButton(text, wrap(listener));
    }

    public void setSecondButton(String text, DialogClickListener listener) {
        setRightButton(text, wrap(listener));
    }

    /**
     * A null listener yields null, which goes straight to the parent setter.
     */
    private ConfirmDialogListener wrap(final DialogClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog, int which) {
                listener.onClick(ConfirmDialog3.this, which);
            }
        };
    }
}
