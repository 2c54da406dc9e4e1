package app.dialog;

import android.content.Context;

/**
 * A list of actions; tapping one tells its listener. The dialog stays open.
 */
public class ActionDialog extends SimpleDialog {

    public interface ActionListener {
        void onAction(ActionDialog dialog);
    }

    public ActionDialog(Context context) {
        super(context);
    }

    public void addAction(String text, ActionListener listener) {
        addButton(text, dialog -> {
            if (listener != null) {
                listener.onAction(this);
            }
        });
    }
}
