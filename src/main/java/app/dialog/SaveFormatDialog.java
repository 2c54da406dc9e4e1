package app.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

/**
 * Asks for the save format (MP4). Choosing it closes the dialog, then tells listener.
 */
public class SaveFormatDialog extends ConfirmDialog {

    public interface Listener {
        void onConfirm(SaveFormatDialog dialog);
    }

    public Listener listener;

    public SaveFormatDialog(Context context) {
        super(context);
        title = context.getString(R.string.dlg_save_title);
        buttonMode = BUTTONS_LEFT_ONLY;
        addOption(context.getString(R.string.dlg_save_mp4), v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
    }
}
