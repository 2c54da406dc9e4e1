package app.dialog;

import android.content.Context;
import android.view.View;

import com.calvinia.cartoon.R;

/**
 * Asks before leaving a page: Stay closes the dialog, Leave goes to listener.
 */
public class LeaveDialog extends ConfirmDialog {

    public interface Listener {
        void onConfirm(LeaveDialog dialog);
    }

    public Listener listener;

    public LeaveDialog(Context context) {
        super(context);
        message = context.getString(R.string.dlg_leave_message);
        leftText = context.getString(R.string.dlg_stay);
        rightText = context.getString(R.string.dlg_leave);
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
