package app.dialog;

import android.content.Context;

/**
 * Asks before leaving a page; the caller sets the texts and buttons.
 */
public class ExitDialog extends ConfirmDialog {

    public ExitDialog(Context context) {
        super(context);
    }
}
