package app.cartoon.core.dialog;

import android.content.Context;

import com.calvinia.cartoon.R;

import app.dialog.ConfirmDialog;

/**
 * One-time guide of the AR album; "Got it" closes it.
 */
public class ArAlbumGuideDialog extends ConfirmDialog {

    public ArAlbumGuideDialog(Context context) {
        super(context);
        message = context.getString(R.string.dlg_ar_album_guide_message);
        rightText = context.getString(R.string.dlg_got_it);
        buttonMode = BUTTONS_RIGHT_ONLY;
    }
}
