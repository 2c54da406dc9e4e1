/*
 * Negative-button handler for the save page's permission dialog. It only dismisses the dialog and
 * does not keep the activity it is given.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;

import app.dialog.ConfirmDialog3;

public class ArSaveDialogCallback implements ConfirmDialog3.DialogClickListener {
    public ArSaveDialogCallback(ArSaveActivity arSaveActivity) {
    }

    @Override
    public void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
