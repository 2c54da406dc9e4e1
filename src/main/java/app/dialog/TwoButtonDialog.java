package app.dialog;

import android.content.Context;

/**
 * Title, message and a left and a right button, all set by the caller.
 */
public class TwoButtonDialog extends ConfirmDialog {

    public TwoButtonDialog(Context context) {
        super(context);
    }
}
