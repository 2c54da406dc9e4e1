package app.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

/**
 * Asks before quitting the personality test: Continue closes the dialog, Exit goes to listener.
 */
public class ExitTestDialog extends LeaveDialog {

    public ExitTestDialog(Context context) {
        super(context, R.string.dlg_exit_test_message, R.string.dlg_continue, R.string.dlg_exit);
    }
}
