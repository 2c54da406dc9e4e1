package app.dialog;

import android.content.Context;

/**
 * Two-button prompt; title, message and buttons come from the caller.
 */
public class PromptDialog extends ConfirmDialog {

    public PromptDialog(Context context) {
        super(context);
    }
}
