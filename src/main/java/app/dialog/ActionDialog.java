package app.dialog;

import android.content.Context;

/**
 * A list of actions; tapping one tells its listener. The dialog stays open.
 */
public class ActionDialog extends ConfirmDialog {

    public interface ActionListener {
        void onAction(ActionDialog dialog);
    }

    public ActionDialog(Context context) {
        super(context);
        buttonMode = BUTTONS_LEFT_ONLY;
    }

    public void addAction(String text, ActionListener listener) {
        addOption(text, v -> {
            if (listener != null) {
                listener.onAction(this);
            }
        });
    }
}
