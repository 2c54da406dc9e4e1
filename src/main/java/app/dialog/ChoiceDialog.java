package app.dialog;

import android.content.Context;

/**
 * A message with two choices, one on each button.
 */
public class ChoiceDialog extends ConfirmDialog {

    /** Button listener of a choice; it overrides whichever callback name it likes. */
    public interface ChoiceDialogListener extends ConfirmDialog.ConfirmDialogListener {
    }

    public ChoiceDialog(Context context) {
        super(context);
    }
}
