package app.dialog;

import android.content.Context;
import android.view.View;

import com.calvinia.cartoon.R;

/**
 * Asks before quitting the personality test: Continue closes the dialog, Exit goes to listener.
 */
public class ExitTestDialog extends ConfirmDialog {

    public interface Listener {
        void onConfirm(ExitTestDialog dialog);
    }

    public Listener listener;

    public ExitTestDialog(Context context) {
        super(context);
        message = context.getString(R.string.dlg_exit_test_message);
        leftText = context.getString(R.string.dlg_continue);
        rightText = context.getString(R.string.dlg_exit);
    }

    @Override
    protected void onRightClick(View view) {
        if (listener != null) {
            listener.onConfirm(this);
        } else {
            super.onRightClick(view);
        }
    }
}
