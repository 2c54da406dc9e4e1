package app.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

/**
 * Shown while a celebrity photo downloads, with a cancel button. Cancel goes to callback and
 * cancelListener; with neither set it only closes the dialog.
 */
public class CelebsPromptDialog extends LoadingDialog {

    /** The names hand on to each other; the last one dismisses. */
    public interface CelebsPromptListener {
        default void onConfirm(CelebsPromptDialog dialog) {
            onSaved(dialog);
        }

        default void onSaved(CelebsPromptDialog dialog) {
            dialog.dismiss();
        }
    }

    public CelebsPromptListener callback;

    public CelebsPromptDialog(Context context) {
        super(context);
        message = context.getString(R.string.dlg_celebs_downloading);
    }

    @Override
    protected boolean isCancelShown() {
        return true;
    }

    @Override
    protected void onCancelClick() {
        if (callback == null && cancelListener == null) {
            dismiss();
            return;
        }
        if (callback != null) {
            callback.onConfirm(this);
        }
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
