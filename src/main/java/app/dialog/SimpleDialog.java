package app.dialog;

import android.content.Context;

/**
 * A list of choices, each with its own listener; the listener closes the dialog when it is done.
 */
public class SimpleDialog extends ConfirmDialog {

    public interface DialogListener {
        void onClick(SimpleDialog dialog);
    }

    public SimpleDialog(Context context) {
        super(context);
        buttonMode = BUTTONS_LEFT_ONLY;
    }

    public void addButton(String text, DialogListener listener) {
        addOption(text, v -> {
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
    }
}
