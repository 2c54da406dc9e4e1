/*
 * A save sheet with only the left button and a single MP4 option row, which reports to
 * SaveOptionListener.
 */
package app.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

/**
 * Offers saving as MP4; the choice goes to listener.
 */
public class SaveOptionDialog extends ConfirmDialog {

    public interface SaveOptionListener {
        void onMp4SaveConfirmed(SaveOptionDialog dialog);
    }

    public SaveOptionListener listener;

    public SaveOptionDialog(Context context) {
        super(context);
        title = context.getString(R.string.dlg_save_title);
        buttonMode = BUTTONS_LEFT_ONLY;
        addOption(context.getString(R.string.dlg_save_mp4), v -> {
            // The listener takes over and must dismiss the dialog itself; with none set, the tap
            // only closes it.
            if (listener != null) {
                listener.onMp4SaveConfirmed(this);
            } else {
                dismiss();
            }
        });
    }
}
