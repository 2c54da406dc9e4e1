package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A tip with one OK button. The button goes to listener, else to clickListener, else it only
 * closes the tip.
 */
public class TipDialog extends ConfirmDialog {

    public interface TipDialogListener {
        void onDismiss(TipDialog dialog);
    }

    public interface DialogClickListener {
        void onClick(TipDialog dialog, int which);
    }

    public TipDialogListener listener;
    public DialogClickListener clickListener;

    public TipDialog(Context context) {
        super(context);
        buttonMode = BUTTONS_RIGHT_ONLY;
    }

    @Override
    protected void onRightClick(View view) {
        if (listener != null) {
            listener.onDismiss(this);
        } else if (clickListener != null) {
            clickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else {
            super.onRightClick(view);
        }
    }
}
