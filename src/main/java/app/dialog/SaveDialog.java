/*
 * A save sheet with only the left button and a single GIF option row.
 */
package app.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

/**
 * Offers saving as GIF; the choice goes to listener.
 */
public class SaveDialog extends ConfirmDialog {

    public interface SaveDialogListener {
        void onSaved(SaveDialog dialog);
    }

    public SaveDialogListener listener;

    public SaveDialog(Context context) {
        super(context);
        title = context.getString(R.string.dlg_save_title);
        buttonMode = BUTTONS_LEFT_ONLY;
        addOption(context.getString(R.string.dlg_save_gif), v -> {
            // With a listener, the dialog stays open until the listener closes it; without one,
            // the tap just dismisses.
            if (listener != null) {
                listener.onSaved(this);
            } else {
                dismiss();
            }
        });
    }
}
