package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.calvinia.cartoon.R;

/**
 * Info dialog of the celebrity photos: Cancel on the left, Continue on the right.
 * The left button goes to cancelListener, dismissListener or onDismissListener (the first one
 * set), the right one to confirmListener or onConfirmClick. Without a listener a button only
 * closes the dialog.
 */
public class ConfirmDialog4 extends ConfirmDialog {

    /** The names hand on to each other; the last one dismisses. */
    public interface InfoDialogListener {
        default void onClick(ConfirmDialog4 dialog, int which) {
            onConfirm(dialog, which);
        }

        default void onConfirm(ConfirmDialog4 dialog, int which) {
            onDialogConfirm(dialog, which);
        }

        default void onDialogConfirm(ConfirmDialog4 dialog, int which) {
            onDialogClick(dialog, which);
        }

        default void onDialogClick(ConfirmDialog4 dialog, int which) {
            onDismissClick(dialog, which);
        }

        default void onDismissClick(ConfirmDialog4 dialog, int which) {
            onCelebsDialogConfirm(dialog, which);
        }

        default void onCelebsDialogConfirm(ConfirmDialog4 dialog, int which) {
            dialog.dismiss();
        }
    }

    public InfoDialogListener confirmListener;
    public InfoDialogListener onConfirmClick;
    public InfoDialogListener cancelListener;
    public InfoDialogListener dismissListener;
    public InfoDialogListener onDismissListener;

    public ConfirmDialog4(Context context) {
        super(context);
        message = context.getString(R.string.dlg_info_message);
        leftText = context.getString(R.string.dlg_cancel);
        rightText = context.getString(R.string.dlg_continue);
    }

    @Override
    protected void onLeftClick() {
        InfoDialogListener listener = cancelListener != null ? cancelListener
                : dismissListener != null ? dismissListener : onDismissListener;
        if (listener != null) {
            listener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        } else {
            dismiss();
        }
    }

    @Override
    protected void onRightClick(View view) {
        InfoDialogListener listener = confirmListener != null ? confirmListener : onConfirmClick;
        if (listener != null) {
            listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        } else {
            dismiss();
        }
    }
}
