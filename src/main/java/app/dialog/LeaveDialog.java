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
        this(context, R.string.dlg_leave_message, R.string.dlg_stay, R.string.dlg_leave);
    }

    /** The texts of the message, the left (stay) and the right (leave) button. */
    protected LeaveDialog(Context context, int messageId, int stayId, int leaveId) {
        super(context);
        message = context.getString(messageId);
        leftText = context.getString(stayId);
        rightText = context.getString(leaveId);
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
