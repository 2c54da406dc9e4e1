/*
 * A confirm dialog whose right button reports BUTTON_POSITIVE to OnSelectListener instead of using
 * the parent's handling.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Confirms a photo choice; the right button goes to listener.
 */
public class PhotoSelectDialog extends ConfirmDialog {

    public interface OnSelectListener {
        void onItemSelected(PhotoSelectDialog dialog, int which);
    }

    public OnSelectListener listener;

    public PhotoSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onRightClick(View view) {
        // With a listener set, the dialog stays open and closing it is up to the listener; without
        // one, the parent's right-click handling applies.
        if (listener != null) {
            listener.onItemSelected(this, DialogInterface.BUTTON_POSITIVE);
        } else {
            super.onRightClick(view);
        }
    }
}
