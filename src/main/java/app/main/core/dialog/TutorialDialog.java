package app.main.core.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

import app.dialog.ConfirmDialog;

/**
 * One-time hint on moving layers of an animated template; "Got it" closes it.
 */
public class TutorialDialog extends ConfirmDialog {

    public TutorialDialog(Context context) {
        super(context);
        message = context.getString(R.string.dlg_tutorial_message);
        rightText = context.getString(R.string.dlg_got_it);
        buttonMode = BUTTONS_RIGHT_ONLY;
    }
}
