package app.dialog;

import android.content.Context;

/**
 * Shows title and/or message with one OK button that closes it.
 */
public class MessageDialog extends ConfirmDialog {

    public MessageDialog(Context context) {
        super(context);
        buttonMode = BUTTONS_RIGHT_ONLY;
    }
}
